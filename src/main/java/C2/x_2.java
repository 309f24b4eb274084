/*
 * Abstract package-private subclass of P_2 that adds no members.
 */
package C2;

abstract class x_2 extends P_2 {
}
