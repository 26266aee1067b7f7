/*
 * Holds the values of one endpointconfig command as a mutable bean, whose setters store each value
 * unchanged with no checks. Enum fields supply their wire text through getEnumValue, and strings
 * are kept exactly as given. Integer fields start null, while boolean fields start false. The
 * retain and event options each come as a separate enable flag and disable flag rather than one
 * boolean, so a caller may set one, both or neither. The class does not validate ranges or
 * combinations of fields.
 */
package com.zebra.rfid.api3;

/**
 * The settings of one endpoint (e.g. an MQTT broker): the operation to perform, name, type,
 * protocol, URL and port, session and reconnect settings, credentials, the subscribe, publish and
 * last-will topics with their QoS and retain flags, the events it is sent (each with an enable
 * and a disable flag), heartbeat interval and certificates. A null number is left out of the
 * command.
 */
public class EndpointConfigurationInfo {
    /**
     * The action applied to the endpoint named by epname; it stays null until setOperation is
     * called.
     */
    private ENUM_EP_OPERATION operation;
    /**
     * Identifies the endpoint the operation targets; it is stored as given, with no trimming or
     * case change.
     */
    private String epname;
    /**
     * Type and protocol are independent fields, so setting one never sets the other.
     */
    private ENUM_EP_TYPE type;
    private ENUM_EP_PROTOCOL_TYPE protocol;
    private String url;
    /**
     * Boxed, so an unset port differs from zero; no range check is made, and values outside 0 to
     * 65535 are stored as given.
     */
    private Integer port;
    /**
     * Nullable like port; this class fixes no unit for it.
     */
    private Integer keepalive;
    private String clientid;
    private String tenantid;
    /**
     * Clean-session option as two independent flags; setting one never clears the other, so both
     * false and both true are possible.
     */
    private boolean encleanss;
    private boolean dscleanss;
    /**
     * The reconnect delay bounds are stored separately and never compared, so a minimum above the
     * maximum is accepted here.
     */
    private Integer rcdelaymin;
    private Integer rcdelaymax;
    /**
     * Null until set, which is distinct from the NONE constant.
     */
    private ENUM_HOST_VERIFY hostvfy;
    private String username;
    /**
     * Kept as a plain string and returned by getPassword exactly as set.
     */
    private String password;
    /**
     * Subscribe topic group: its QoS, its retain enable and disable flags, and its topic name.
     */
    private ENUM_EP_QOS qossub;
    private boolean enretsub;
    private boolean dsretsub;
    private String subname;
    /**
     * First publish topic group, with the same QoS, retain-pair and name layout as the subscribe
     * group.
     */
    private ENUM_EP_QOS qospub1;
    private boolean enretpub1;
    private boolean dsretpub1;
    private String pub1name;
    /**
     * Second publish topic group, set independently of the first; either group may be left empty.
     */
    private ENUM_EP_QOS qospub2;
    private boolean enretpub2;
    private boolean dsretpub2;
    private String pub2name;
    /**
     * Last-will group, with the same layout as the topic groups above.
     */
    private ENUM_EP_QOS qoslw;
    private boolean enretlw;
    private boolean dsretlw;
    private String lwname;
    /**
     * Each event from here on has its own enable flag and disable flag, following the pattern of
     * the clean-session and retain options.
     */
    private boolean entermstevt;
    private boolean dstermstevt;
    private boolean enfwupevt;
    private boolean dsfwupevt;
    private boolean enntwevt;
    private boolean dsntwevt;
    private boolean enexceptevt;
    private boolean dsexceptevt;
    private boolean enntpevt;
    private boolean dsntpevt;
    private boolean enpwrevt;
    private boolean dspwrevt;
    private boolean enbatstevt;
    private boolean dsbatstevt;
    private boolean entmpevt;
    private boolean dstmpevt;
    private boolean enfiledlevt;
    private boolean dsfiledlevt;
    private boolean enhrtbtevt;
    private boolean dshrtbtevt;
    /**
     * Heartbeat interval, null when unset; nothing here links it to the heartbeat event flags.
     */
    private Integer hbinterval;
    private boolean enhbbtstatevt;
    private boolean dshbbtstatevt;
    /**
     * The key algorithm and the client certificate, key and CA certificate names, kept as strings
     * and not checked against anything stored on the reader.
     */
    private String keyalg;
    private String certname;
    private String keyname;
    private String cacertname;

    /**
     * Every accessor below reads or writes its field directly, so an object passed to a setter is
     * the same reference its getter returns.
     */
    public ENUM_EP_OPERATION getOperation() { return operation; }

    public void setOperation(ENUM_EP_OPERATION operation) { this.operation = operation; }

    public String getEpname() { return epname; }

    public void setEpname(String epname) { this.epname = epname; }

    public ENUM_EP_TYPE getType() { return type; }

    public void setType(ENUM_EP_TYPE type) { this.type = type; }

    public ENUM_EP_PROTOCOL_TYPE getProtocol() { return protocol; }

    public void setProtocol(ENUM_EP_PROTOCOL_TYPE protocol) { this.protocol = protocol; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    /**
     * Returns the boxed value; unboxing it into an int while unset throws NullPointerException.
     */
    public Integer getPort() { return port; }

    public void setPort(Integer port) { this.port = port; }

    public Integer getKeepalive() { return keepalive; }

    public void setKeepalive(Integer keepalive) { this.keepalive = keepalive; }

    public String getClientid() { return clientid; }

    public void setClientid(String clientid) { this.clientid = clientid; }

    public String getTenantid() { return tenantid; }

    public void setTenantid(String tenantid) { this.tenantid = tenantid; }

    public boolean getEncleanss() { return encleanss; }

    public void setEncleanss(boolean encleanss) { this.encleanss = encleanss; }

    public boolean getDscleanss() { return dscleanss; }

    public void setDscleanss(boolean dscleanss) { this.dscleanss = dscleanss; }

    /**
     * Returns null while unset, so unboxing it into an int throws NullPointerException, as with
     * getPort.
     */
    public Integer getRcdelaymin() { return rcdelaymin; }

    public void setRcdelaymin(Integer rcdelaymin) { this.rcdelaymin = rcdelaymin; }

    public Integer getRcdelaymax() { return rcdelaymax; }

    public void setRcdelaymax(Integer rcdelaymax) { this.rcdelaymax = rcdelaymax; }

    public ENUM_HOST_VERIFY getHostvfy() { return hostvfy; }

    public void setHostvfy(ENUM_HOST_VERIFY hostvfy) { this.hostvfy = hostvfy; }

    public String getUsername() { return username; }

    public void setUsername(String username) { this.username = username; }

    public String getPassword() { return password; }

    public void setPassword(String password) { this.password = password; }

    public ENUM_EP_QOS getQossub() { return qossub; }

    public void setQossub(ENUM_EP_QOS qossub) { this.qossub = qossub; }

    public boolean getEnretsub() { return enretsub; }

    public void setEnretsub(boolean enretsub) { this.enretsub = enretsub; }

    public boolean getDsretsub() { return dsretsub; }

    public void setDsretsub(boolean dsretsub) { this.dsretsub = dsretsub; }

    public String getSubname() { return subname; }

    public void setSubname(String subname) { this.subname = subname; }

    public ENUM_EP_QOS getQospub1() { return qospub1; }

    public void setQospub1(ENUM_EP_QOS qospub1) { this.qospub1 = qospub1; }

    public boolean getEnretpub1() { return enretpub1; }

    public void setEnretpub1(boolean enretpub1) { this.enretpub1 = enretpub1; }

    public boolean getDsretpub1() { return dsretpub1; }

    public void setDsretpub1(boolean dsretpub1) { this.dsretpub1 = dsretpub1; }

    public String getPub1name() { return pub1name; }

    public void setPub1name(String pub1name) { this.pub1name = pub1name; }

    public ENUM_EP_QOS getQospub2() { return qospub2; }

    public void setQospub2(ENUM_EP_QOS qospub2) { this.qospub2 = qospub2; }

    public boolean getEnretpub2() { return enretpub2; }

    public void setEnretpub2(boolean enretpub2) { this.enretpub2 = enretpub2; }

    public boolean getDsretpub2() { return dsretpub2; }

    public void setDsretpub2(boolean dsretpub2) { this.dsretpub2 = dsretpub2; }

    public String getPub2name() { return pub2name; }

    public void setPub2name(String pub2name) { this.pub2name = pub2name; }

    public ENUM_EP_QOS getQoslw() { return qoslw; }

    public void setQoslw(ENUM_EP_QOS qoslw) { this.qoslw = qoslw; }

    public boolean getEnretlw() { return enretlw; }

    public void setEnretlw(boolean enretlw) { this.enretlw = enretlw; }

    public boolean getDsretlw() { return dsretlw; }

    public void setDsretlw(boolean dsretlw) { this.dsretlw = dsretlw; }

    public String getLwname() { return lwname; }

    public void setLwname(String lwname) { this.lwname = lwname; }

    public boolean getEntermstevt() { return entermstevt; }

    public void setEntermstevt(boolean entermstevt) { this.entermstevt = entermstevt; }

    public boolean getDstermstevt() { return dstermstevt; }

    public void setDstermstevt(boolean dstermstevt) { this.dstermstevt = dstermstevt; }

    public boolean getEnfwupevt() { return enfwupevt; }

    public void setEnfwupevt(boolean enfwupevt) { this.enfwupevt = enfwupevt; }

    public boolean getDsfwupevt() { return dsfwupevt; }

    public void setDsfwupevt(boolean dsfwupevt) { this.dsfwupevt = dsfwupevt; }

    public boolean getEnntwevt() { return enntwevt; }

    public void setEnntwevt(boolean enntwevt) { this.enntwevt = enntwevt; }

    public boolean getDsntwevt() { return dsntwevt; }

    public void setDsntwevt(boolean dsntwevt) { this.dsntwevt = dsntwevt; }

    public boolean getEnexceptevt() { return enexceptevt; }

    public void setEnexceptevt(boolean enexceptevt) { this.enexceptevt = enexceptevt; }

    public boolean getDsexceptevt() { return dsexceptevt; }

    public void setDsexceptevt(boolean dsexceptevt) { this.dsexceptevt = dsexceptevt; }

    public boolean getEnntpevt() { return enntpevt; }

    public void setEnntpevt(boolean enntpevt) { this.enntpevt = enntpevt; }

    public boolean getDsntpevt() { return dsntpevt; }

    public void setDsntpevt(boolean dsntpevt) { this.dsntpevt = dsntpevt; }

    public boolean getEnpwrevt() { return enpwrevt; }

    public void setEnpwrevt(boolean enpwrevt) { this.enpwrevt = enpwrevt; }

    public boolean getDspwrevt() { return dspwrevt; }

    public void setDspwrevt(boolean dspwrevt) { this.dspwrevt = dspwrevt; }

    public boolean getEnbatstevt() { return enbatstevt; }

    public void setEnbatstevt(boolean enbatstevt) { this.enbatstevt = enbatstevt; }

    public boolean getDsbatstevt() { return dsbatstevt; }

    public void setDsbatstevt(boolean dsbatstevt) { this.dsbatstevt = dsbatstevt; }

    public boolean getEntmpevt() { return entmpevt; }

    public void setEntmpevt(boolean entmpevt) { this.entmpevt = entmpevt; }

    public boolean getDstmpevt() { return dstmpevt; }

    public void setDstmpevt(boolean dstmpevt) { this.dstmpevt = dstmpevt; }

    public boolean getEnfiledlevt() { return enfiledlevt; }

    public void setEnfiledlevt(boolean enfiledlevt) { this.enfiledlevt = enfiledlevt; }

    public boolean getDsfiledlevt() { return dsfiledlevt; }

    public void setDsfiledlevt(boolean dsfiledlevt) { this.dsfiledlevt = dsfiledlevt; }

    public boolean getEnhrtbtevt() { return enhrtbtevt; }

    public void setEnhrtbtevt(boolean enhrtbtevt) { this.enhrtbtevt = enhrtbtevt; }

    public boolean getDshrtbtevt() { return dshrtbtevt; }

    public void setDshrtbtevt(boolean dshrtbtevt) { this.dshrtbtevt = dshrtbtevt; }

    /**
     * Nullable like the other Integer fields, so check for null before unboxing.
     */
    public Integer getHbinterval() { return hbinterval; }

    public void setHbinterval(Integer hbinterval) { this.hbinterval = hbinterval; }

    public boolean getEnhbbtstatevt() { return enhbbtstatevt; }

    public void setEnhbbtstatevt(boolean enhbbtstatevt) { this.enhbbtstatevt = enhbbtstatevt; }

    public boolean getDshbbtstatevt() { return dshbbtstatevt; }

    public void setDshbbtstatevt(boolean dshbbtstatevt) { this.dshbbtstatevt = dshbbtstatevt; }

    public String getKeyalg() { return keyalg; }

    public void setKeyalg(String keyalg) { this.keyalg = keyalg; }

    public String getCertname() { return certname; }

    public void setCertname(String certname) { this.certname = certname; }

    public String getKeyname() { return keyname; }

    public void setKeyname(String keyname) { this.keyname = keyname; }

    public String getCacertname() { return cacertname; }

    public void setCacertname(String cacertname) { this.cacertname = cacertname; }
}
