/*
 * Stand-in for Newland's system build information (android.newland.os.NlBuild), present on Newland
 * terminals beside android.os.Build. TUSN is the terminal's unique serial number; "unknown" means
 * the terminal has none. Tests set it directly (NlBuild.TUSN = "...").
 */
package android.newland.os;

public class NlBuild {
    public static String TUSN = "unknown";
}
