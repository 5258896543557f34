// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.drm.ExoMediaDrm (the requests a MediaDrmCallback answers).
package com.google.android.exoplayer2.drm;

/**
 * Only release is declared here; ExoMediaDrm also declares session, key-request and provisioning
 * methods.
 */
public interface ExoMediaDrm<T> {

    final class KeyRequest {

        private final byte[] data;
        private final String licenseServerUrl;

        public KeyRequest(byte[] data, String licenseServerUrl) {
            this.data = data;
            this.licenseServerUrl = licenseServerUrl;
        }

        public byte[] getData() {
            return data;
        }

        public String getLicenseServerUrl() {
            return licenseServerUrl;
        }
    }

    final class ProvisionRequest {

        private final byte[] data;
        private final String defaultUrl;

        public ProvisionRequest(byte[] data, String defaultUrl) {
            this.data = data;
            this.defaultUrl = defaultUrl;
        }

        public byte[] getData() {
            return data;
        }

        public String getDefaultUrl() {
            return defaultUrl;
        }
    }

    void release();
}
