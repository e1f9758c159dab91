package com.braledor.ads;

/**
 * Contains list of test device ids added for admob test devices.
 * The available IDs are: FDFE96F3716C610E1EABB9B45F2A81A6, 594E4B50FBD3EC4E91050111D0BC9332,1D090BF5C97785EA42EE19948C5E446D,D4767204E43D62357AC3ECEF2F44F78D,86F7B620804040443C5FD7125B3AFEDD,C8428FF65A0064EA479FDDCAEBBA4B67
 */
public class TestDevices {
    /*Static list containing test device ids*/
    public static String[] getDevices(){
        // A new array is built on each call. Every ID in it is added as a test device to each
        // AdMob request, together with the emulator.
        return new String[] {
                //Test device ids included below
                "FDFE96F3716C610E1EABB9B45F2A81A6", "594E4B50FBD3EC4E91050111D0BC9332", "1D090BF5C97785EA42EE19948C5E446D",
                "D4767204E43D62357AC3ECEF2F44F78D", "86F7B620804040443C5FD7125B3AFEDD", "C8428FF65A0064EA479FDDCAEBBA4B67"};
    }
}
