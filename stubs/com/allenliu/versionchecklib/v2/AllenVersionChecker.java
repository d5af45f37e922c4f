/* Stand-in for CheckVersionLib (com.allenliu.versionchecklib, no registry here serves it): the entry point;
 * requestVersion() starts a mission that requests the version URL, offers the update and
 * downloads and installs the APK (see DownloadBuilder). */
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private AllenVersionChecker() {
    }

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    /**
     * The library also has downloadOnly(UIData), which skips the version request; this stub has
     * none.
     */
    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder();
    }
}
