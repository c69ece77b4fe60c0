/*
 * Plain mutable statics with no logic; because they are not final, any code may reassign them at
 * runtime, and each reader sees whatever value is current when it looks.
 */
package com.brinedor.adbuttonlib;

/**
 * Package names of the maker's apps: the hosts this library knows (they decide how many buttons
 * and native icons a host shows) and the apps the built-in ads promote.
 */
public class AdConfig {
    public static String lockScreenPackage = "com.brinedor.locker";
    public static String videoEditorPackage = "com.brinedor.videoeditor";
    public static String pipCameraPackage = "com.brinedor.pipcamera";
    public static String editorHostPackage = "com.brinedor.photoeditor";
    public static String cameraHostPackage = "com.brinedor.selfiecamera";
    public static String threeButtonHostPackage = "com.brinedor.photocollage";
    public static String sixButtonHostPackage = "com.brinedor.beautycamera";
    public static String otherSixButtonHostPackage = "com.brinedor.photowonder";
    public static String singleButtonHostPackage = "com.brinedor.launcher";
}
