// Stand-in for Fabric, which no reachable registry serves: crash services are not rebuilt.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
