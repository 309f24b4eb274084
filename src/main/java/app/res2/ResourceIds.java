/*
 * Copies three R.id values into mutable static fields once, at class initialization.
 */
package app.res2;

public abstract class ResourceIds {
    public static int resIdFirst;
    public static int resIdSecond;
    public static int resIdThird;

    static {
        resIdFirst = R.id.res_id_first;
        resIdSecond = R.id.res_id_second;
        resIdThird = R.id.res_id_third;
    }
}
