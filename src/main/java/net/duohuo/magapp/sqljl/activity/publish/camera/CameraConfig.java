/*
 * Names the camera screen's use modes; photo is the only one.
 */
package net.duohuo.magapp.sqljl.activity.publish.camera;

public class CameraConfig {

    public enum CAMERA_USE_MODE {
        PHOTO
    }
}
