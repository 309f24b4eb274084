package services;

import gartetra.trendy.service.CustomFirebaseMessagingService;

/**
 * Implemented by the service component; fills the injected members of a CustomFirebaseMessagingService.
 */
public interface MessagingServiceComponent {
    void inject(CustomFirebaseMessagingService service);
}
