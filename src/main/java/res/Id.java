/*
 * Integer ids of view resources, held as public static non-final fields, so they cannot serve as
 * switch case labels. Each id_ suffix is its value in hex.
 */
package res;

/** View id resource ids. */
public abstract class Id {
    /**
     * 2131362335 is 0x7f0a021f; each of the next entries steps up by one.
     */
    public static int id_7f0a021f = 2131362335;
    public static int id_7f0a0220 = 2131362336;
    public static int id_7f0a0221 = 2131362337;
    public static int id_7f0a0222 = 2131362338;
    public static int id_7f0a0223 = 2131362339;
    public static int id_7f0a022e = 2131362350;
    public static int id_7f0a0243 = 2131362371;
    public static int id_7f0a0247 = 2131362375;
    public static int id_7f0a0258 = 2131362392;
    public static int id_7f0a0259 = 2131362393;
    public static int id_7f0a0276 = 2131362422;
    public static int id_7f0a0277 = 2131362423;
    public static int id_7f0a0284 = 2131362436;
    public static int id_7f0a0285 = 2131362437;
    public static int id_7f0a0287 = 2131362439;
    public static int id_7f0a028c = 2131362444;
    /**
     * Values restart lower here, from 0x7f0a0033 at 2131361843, so the fields are not in numeric
     * order.
     */
    public static int id_7f0a0033 = 2131361843;
    public static int id_7f0a0034 = 2131361844;
    /**
     * Named fields share the same range: action_mode_bar is 2131361845, that is 0x7f0a0035, right
     * after id_7f0a0034.
     */
    public static int action_mode_bar = 2131361845;
    public static int id_7f0a0038 = 2131361848;
    public static int statesPageIndicatorView = 2131361849;
    public static int alpha = 2131361851;
    public static int appbar_holder = 2131361855;
    public static int id_7f0a0041 = 2131361857;
    public static int auto = 2131361858;
    public static int id_7f0a004b = 2131361867;
    public static int id_7f0a008e = 2131361934;
    public static int id_7f0a00b7 = 2131361975;
    public static int id_7f0a00b8 = 2131361976;
    public static int id_7f0a00c2 = 2131361986;
    public static int id_7f0a00c3 = 2131361987;
    public static int id_7f0a00ca = 2131361994;
    public static int id_7f0a00f3 = 2131362035;
    public static int id_7f0a0133 = 2131362099;
    public static int id_7f0a0198 = 2131362200;
    public static int id_7f0a01df = 2131362271;
    public static int id_7f0a0215 = 2131362325;
    public static int id_7f0a0216 = 2131362326;
    public static int id_7f0a0217 = 2131362327;
    public static int id_7f0a021c = 2131362332;
    public static int id_7f0a021d = 2131362333;
    public static int id_7f0a021e = 2131362334;
}
