/*
 * Describes a Wi-Fi profile as plain state that the caller fills before passing it on. The
 * protocol decides whether the nested EnterpriseConfig matters, but nothing here enforces that. A
 * personal profile uses the ssid and password, and an enterprise one also needs config. All
 * setters store references as given, with no validation or copying.
 */
package com.zebra.rfid.api3;

/**
 * A Wi-Fi profile of the reader: SSID, password, security protocol, whether it is hidden, and
 * the EAP settings an enterprise protocol needs.
 */
public class WifiProfile {
    private String ssid;
    private String password;
    /**
     * Null until setprotocol is called; because the constant's name is what the reader receives,
     * renaming a constant changes what is sent.
     */
    private PROTOCOL protocol;
    /**
     * Defaults to false; read through getHiddenProfile.
     */
    private boolean hiddenProfile;
    /**
     * Null until setconfig, and stored by reference, so later edits to the same EnterpriseConfig
     * show up in this profile.
     */
    private EnterpriseConfig config;

    /**
     * The security protocol of a profile; written to the reader as the constant's name.
     */
    public enum PROTOCOL {
        /**
         * A named constant, not the default; a new profile's protocol is null, not UNSUPPORTED.
         */
        UNSUPPORTED,
        WPA_Personal_TKIP,
        WPA2_Personal_CCMP,
        WPA3_Personal_SAE,
        WPA2_Enterprise_CCMP,
        WPA3_Enterprise_CCMP,
        WPA3_Enterprise_CCMP_256,
        WPA3_Enterprise_GCMP_128,
        WPA3_Enterprise_GCMP_256_SHA256,
        WPA3_Enterprise_GCMP_256_SUITEB_192
    }

    /**
     * The EAP settings of an enterprise profile. With EAP "TLS" the client certificate, private
     * key and its password are used; otherwise the anonymous identity and password.
     */
    public static class EnterpriseConfig {
        /**
         * Plain text compared by value; the existing rule depends on it being exactly "TLS".
         */
        private String eap;
        /**
         * Kept as a string; nothing here checks its format.
         */
        private String cacert;
        private String identity;
        private String clientcert;
        private String privateKey;
        private String privatePassword;
        /**
         * Used only on the non-TLS path, together with password.
         */
        private String anonymousIdentity;
        private String password;

        public String geteap() { return eap; }

        public void seteap(String eap) { this.eap = eap; }

        public String getcacert() { return cacert; }

        public void setcacert(String cacert) { this.cacert = cacert; }

        public String getidentity() { return identity; }

        public void setidentity(String identity) { this.identity = identity; }

        public String getclientcert() { return clientcert; }

        public void setclientcert(String clientcert) { this.clientcert = clientcert; }

        public String getPrivateKey() { return privateKey; }

        public void setPrivateKey(String privateKey) { this.privateKey = privateKey; }

        public String getPrivatePassword() { return privatePassword; }

        public void setPrivatePassword(String privatePassword) { this.privatePassword = privatePassword; }

        public String getAnonymousIdentity() { return anonymousIdentity; }

        public void setAnonymousIdentity(String anonymousIdentity) { this.anonymousIdentity = anonymousIdentity; }

        public String getPassword() { return password; }

        public void setPassword(String password) { this.password = password; }
    }

    /**
     * Accessor names keep their lowercase form; code elsewhere calls them by these exact names.
     */
    public String getssid() { return ssid; }

    public void setssid(String ssid) { this.ssid = ssid; }

    public String getpassword() { return password; }

    public void setpassword(String password) { this.password = password; }

    public PROTOCOL getprotocol() { return protocol; }

    public void setprotocol(PROTOCOL protocol) { this.protocol = protocol; }

    /**
     * Named with get rather than is, so callers must use getHiddenProfile.
     */
    public boolean getHiddenProfile() { return hiddenProfile; }

    public void setHiddenProfile(boolean hiddenProfile) { this.hiddenProfile = hiddenProfile; }

    public EnterpriseConfig getconfig() { return config; }

    public void setconfig(EnterpriseConfig config) { this.config = config; }
}
