/*
 * Reports the loader this build targets as a fixed string, always forge.
 */
package architectury_inject_axislock_common_da138d4871ab4980836fa474297c5ea1_ad655899693e85b16c2850b71e6e45bb30d99edaf2847cbad207bec4e8174241axislockcommon200alpha1devjar;

public final class PlatformMethods {

    public static String getCurrentTarget() {
        return "forge";
    }
}
