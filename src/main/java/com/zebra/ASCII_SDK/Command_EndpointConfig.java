/*
 * Holds the parameters of an endpointconfig command and converts them to and from the command's
 * text form. Each parameter pairs a private field with an entry in _paramPresentDict. Setters and
 * FromString assign the field and set that entry to true, and ToString writes only parameters
 * whose entry is true, in a fixed order after the command name. Value parameters are written as "
 * .name value", and flags as " .name " only when true. FromString merges into the current state: a
 * value parameter missing from the text keeps its old value, while each flag it parses is reset to
 * false when absent.
 */
package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.ENUM_EP_OPERATION;
import com.zebra.rfid.api3.ENUM_EP_PROTOCOL_TYPE;
import com.zebra.rfid.api3.ENUM_EP_QOS;
import com.zebra.rfid.api3.ENUM_EP_TYPE;
import com.zebra.rfid.api3.ENUM_HOST_VERIFY;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The present-mark map decides which parameters belong to the command, not the field values. So a
 * field holding its default, such as port 0 or a false flag, is kept apart from one explicitly set
 * to that default.
 */
public class Command_EndpointConfig extends Command {

    /**
     * Written first by ToString. It is already lowercase, so the toLowerCase call there leaves it
     * unchanged, and passing Locale.ENGLISH keeps that call independent of the device's default
     * locale.
     */
    public static final String commandName = "endpointconfig";

    /**
     * Returns a fixed constant that is the same for every instance and unaffected by any parameter
     * value.
     */
    public COMMAND_TYPE getCommandType() {

        return COMMAND_TYPE.COMMAND_ENDPOINTCONFIG;
    }

    /**
     * After this runs, every parameter is unmarked, so ToString on a new object returns just
     * "endpointconfig".
     */
    public Command_EndpointConfig()
    {
        // Reference-typed parameters start null and primitives at 0 or false. Java already gives
        // fields these values, so these lines restate the starting state rather than change it.
        operation = null;
        epname = null;
        type = null;
        protocol = null;
        url = null;
        port = 0;
        keepalive = 0;
        clientid = null;
        tenantid = null;
        encleanss = false;
        dscleanss = false;
        rcdelaymin = 0;
        rcdelaymax = 0;
        hostvfy = null;
        username = null;
        password = null;
        qossub = null;
        enretsub = false;
        dsretsub = false;
        subname = null;
        qospub1 = null;
        enretpub1 = false;
        dsretpub1 = false;
        pub1name = null;
        qospub2 = null;
        enretpub2 = false;
        dsretpub2 = false;
        pub2name = null;
        qoslw = null;
        enretlw = false;
        dsretlw = false;
        lwname = null;
        entermstevt = false;
        dstermstevt = false;
        enfwupevt = false;
        dsfwupevt = false;
        enntwevt = false;
        dsntwevt = false;
        enexceptevt = false;
        dsexceptevt = false;
        enntpevt = false;
        dsntpevt = false;
        enpwrevt = false;
        dspwrevt = false;
        enbatstevt = false;
        dsbatstevt = false;
        entmpevt = false;
        dstmpevt = false;
        enfiledlevt = false;
        dsfiledlevt = false;
        enhrtbtevt = false;
        dshrtbtevt = false;
        hbinterval = 0;
        enhbbtstatevt = false;
        dshbbtstatevt = false;
        keyalg = null;
        certname = null;
        keyname = null;
        cacertname = null;
        noexec = false;


        // _paramPresentDict is created by its field initialiser before this constructor body runs,
        // so it is non-null here. Every key ToString reads must be put here, because get on a
        // missing key returns null and unboxing that null in ToString's if throws
        // NullPointerException. A new parameter therefore needs its key added here as well as its
        // field, setter and ToString block.
        _paramPresentDict.put("operation", false);
        _paramPresentDict.put("epname", false);
        _paramPresentDict.put("type", false);
        _paramPresentDict.put("protocol", false);
        _paramPresentDict.put("url", false);
        _paramPresentDict.put("port", false);
        _paramPresentDict.put("keepalive", false);
        _paramPresentDict.put("tenantid", false);
        _paramPresentDict.put("encleanss", false);
        _paramPresentDict.put("dscleanss", false);
        _paramPresentDict.put("rcdelaymin", false);
        _paramPresentDict.put("rcdelaymax", false);
        _paramPresentDict.put("hostvfy", false);
        _paramPresentDict.put("username", false);
        _paramPresentDict.put("password", false);
        _paramPresentDict.put("clientid", false);
        _paramPresentDict.put("qossub", false);
        _paramPresentDict.put("enretsub", false);
        _paramPresentDict.put("dsretsub", false);
        _paramPresentDict.put("subname", false);
        _paramPresentDict.put("qospub1", false);
        _paramPresentDict.put("enretpub1", false);
        _paramPresentDict.put("dsretpub1", false);
        _paramPresentDict.put("pub1name", false);
        _paramPresentDict.put("qospub2", false);
        _paramPresentDict.put("enretpub2", false);
        _paramPresentDict.put("dsretpub2", false);
        _paramPresentDict.put("pub2name", false);
        _paramPresentDict.put("qoslw", false);
        _paramPresentDict.put("enretlw", false);
        _paramPresentDict.put("dsretlw", false);
        _paramPresentDict.put("lwname", false);
        _paramPresentDict.put("entermstevt", false);
        _paramPresentDict.put("dstermstevt", false);
        _paramPresentDict.put("enfwupevt", false);
        _paramPresentDict.put("dsfwupevt", false);
        _paramPresentDict.put("enntwevt", false);
        _paramPresentDict.put("dsntwevt", false);
        _paramPresentDict.put("enexceptevt", false);
        _paramPresentDict.put("dsexceptevt", false);
        _paramPresentDict.put("enntpevt", false);
        _paramPresentDict.put("dsntpevt", false);
        _paramPresentDict.put("enpwrevt", false);
        _paramPresentDict.put("dspwrevt", false);
        _paramPresentDict.put("enbatstevt", false);
        _paramPresentDict.put("dsbatstevt", false);
        _paramPresentDict.put("entmpevt", false);
        _paramPresentDict.put("dstmpevt", false);
        _paramPresentDict.put("enfiledlevt", false);
        _paramPresentDict.put("dsfiledlevt", false);
        _paramPresentDict.put("enhrtbtevt", false);
        _paramPresentDict.put("dshrtbtevt", false);
        _paramPresentDict.put("hbinterval", false);
        _paramPresentDict.put("enhbbtstatevt", false);
        _paramPresentDict.put("dshbbtstatevt", false);
        _paramPresentDict.put("keyalg", false);
        _paramPresentDict.put("certname", false);
        _paramPresentDict.put("keyname", false);
        _paramPresentDict.put("cacertname", false);
        _paramPresentDict.put("noexec", false);

    }
// Param operation


    public ENUM_EP_OPERATION getOperation() {
        return operation;
    }

    /**
     * A null argument is ignored, leaving both the field and the mark unchanged, and every enum
     * and String setter uses this guard. Nothing in this class sets a mark back to false after
     * construction, so a parameter cannot be removed once set.
     */
    public void setOperation(ENUM_EP_OPERATION value) {
        if(value != null) {
            this._paramPresentDict.put("operation", true);
            this.operation = value;
        }
    }

    /**
     * ToString calls getEnumValue on this field whenever the operation mark is true, so the field
     * must be non-null while marked; setOperation keeps that by refusing null.
     */
    private ENUM_EP_OPERATION operation;

// Param epname


    public String getEpname() {
        return epname;
    }

    /**
     * An empty string passes the null check and marks the parameter, so ToString writes " .epname
     * " with nothing after it. FromString, by contrast, skips blank values and leaves the
     * parameter as it was.
     */
    public void setEpname(String value) {
        if(value != null) {
            this._paramPresentDict.put("epname", true);
            this.epname = value;
        }
    }

    private String epname;

// Param type


    public ENUM_EP_TYPE getType() {
        return type;
    }

    public void setType(ENUM_EP_TYPE value) {
        if(value != null) {
            this._paramPresentDict.put("type", true);
            this.type = value;
        }
    }

    private ENUM_EP_TYPE type;

// Param protocol


    public ENUM_EP_PROTOCOL_TYPE getProtocol() {
        return protocol;
    }

    public void setProtocol(ENUM_EP_PROTOCOL_TYPE value) {
        if(value != null) {
            this._paramPresentDict.put("protocol", true);
            this.protocol = value;
        }
    }

    private ENUM_EP_PROTOCOL_TYPE protocol;

// Param url


    public String getUrl() {
        return url;
    }

    /**
     * For ToString's output to read back through FromString, the URL must hold no space or comma.
     * FromString keeps only the text before the first comma and takes only the single
     * space-separated token after ".url". Dots are fine, since the URL is not taken from the
     * dot-split pieces.
     */
    public void setUrl(String value) {
        if(value != null) {
            this._paramPresentDict.put("url", true);
            this.url = value;
        }
    }

    private String url;

// Param port


    public int getPort() {
        return port;
    }

    /**
     * Primitive setters mark the parameter on every call, so setPort(0) makes ToString write "
     * .port 0", while a never-set port is left out although its field is also 0. No range check is
     * made, so any int, negative included, is stored and written.
     */
    public void setPort(int value) {
        this._paramPresentDict.put("port", true);
        this.port = value;
    }

    private int port;

// Param keepalive


    public int getKeepalive() {
        return keepalive;
    }

    public void setKeepalive(int value) {
        this._paramPresentDict.put("keepalive", true);
        this.keepalive = value;
    }

    private int keepalive;

// Param clientid


    public String getClientid() {
        return clientid;
    }

    public void setClientid(String value) {
        if(value != null) {
            this._paramPresentDict.put("clientid", true);
            this.clientid = value;
        }
    }

    private String clientid;

// Param tenantid


    public String getTenantid() {
        return tenantid;
    }

    public void setTenantid(String value) {
        if(value != null) {
            this._paramPresentDict.put("tenantid", true);
            this.tenantid = value;
        }
    }

    private String tenantid;

// Param encleanss


    public boolean getEncleanss() {
        return encleanss;
    }

    /**
     * Calling with false still marks the flag, but ToString writes a flag only when its field is
     * true, so setEncleanss(false) and never calling it yield the same text.
     */
    public void setEncleanss(boolean value) {
        this._paramPresentDict.put("encleanss", true);
        this.encleanss = value;
    }

    private boolean encleanss;

// Param dscleanss


    public boolean getDscleanss() {
        return dscleanss;
    }

    /**
     * No link to encleanss is kept, so both may be true at once, and ToString then writes both
     * names.
     */
    public void setDscleanss(boolean value) {
        this._paramPresentDict.put("dscleanss", true);
        this.dscleanss = value;
    }

    private boolean dscleanss;

// Param rcdelaymin


    public int getRcdelaymin() {
        return rcdelaymin;
    }

    /**
     * rcdelaymin and rcdelaymax are stored and written independently; the class never compares one
     * with the other.
     */
    public void setRcdelaymin(int value) {
        this._paramPresentDict.put("rcdelaymin", true);
        this.rcdelaymin = value;
    }

    private int rcdelaymin;

// Param rcdelaymax


    public int getRcdelaymax() {
        return rcdelaymax;
    }

    public void setRcdelaymax(int value) {
        this._paramPresentDict.put("rcdelaymax", true);
        this.rcdelaymax = value;
    }

    private int rcdelaymax;

// Param hostvfy


    public ENUM_HOST_VERIFY getHostvfy() {
        return hostvfy;
    }

    public void setHostvfy(ENUM_HOST_VERIFY value) {
        if(value != null) {
            this._paramPresentDict.put("hostvfy", true);
            this.hostvfy = value;
        }
    }

    private ENUM_HOST_VERIFY hostvfy;

// Param username


    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        if(value != null) {
            this._paramPresentDict.put("username", true);
            this.username = value;
        }
    }

    private String username;

// Param password


    public String getPassword() {
        return password;
    }

    /**
     * Stored as given and later written verbatim after " .password " by ToString, with no quoting
     * or escaping.
     */
    public void setPassword(String value) {
        if(value != null) {
            this._paramPresentDict.put("password", true);
            this.password = value;
        }
    }

    private String password;

// Param qossub


    public ENUM_EP_QOS getQossub() {
        return qossub;
    }

    /**
     * Each QoS parameter has its own field and mark, so setting qossub leaves qospub1, qospub2 and
     * qoslw unmarked.
     */
    public void setQossub(ENUM_EP_QOS value) {
        if(value != null) {
            this._paramPresentDict.put("qossub", true);
            this.qossub = value;
        }
    }

    private ENUM_EP_QOS qossub;

// Param enretsub


    public boolean getEnretsub() {
        return enretsub;
    }

    public void setEnretsub(boolean value) {
        this._paramPresentDict.put("enretsub", true);
        this.enretsub = value;
    }

    private boolean enretsub;

// Param dsretsub


    public boolean getDsretsub() {
        return dsretsub;
    }

    public void setDsretsub(boolean value) {
        this._paramPresentDict.put("dsretsub", true);
        this.dsretsub = value;
    }

    private boolean dsretsub;

// Param subname


    public String getSubname() {
        return subname;
    }

    public void setSubname(String value) {
        if(value != null) {
            this._paramPresentDict.put("subname", true);
            this.subname = value;
        }
    }

    private String subname;

// Param qospub1


    public ENUM_EP_QOS getQospub1() {
        return qospub1;
    }

    public void setQospub1(ENUM_EP_QOS value) {
        if(value != null) {
            this._paramPresentDict.put("qospub1", true);
            this.qospub1 = value;
        }
    }

    private ENUM_EP_QOS qospub1;

// Param enretpub1


    public boolean getEnretpub1() {
        return enretpub1;
    }

    public void setEnretpub1(boolean value) {
        this._paramPresentDict.put("enretpub1", true);
        this.enretpub1 = value;
    }

    private boolean enretpub1;

// Param dsretpub1


    public boolean getDsretpub1() {
        return dsretpub1;
    }

    public void setDsretpub1(boolean value) {
        this._paramPresentDict.put("dsretpub1", true);
        this.dsretpub1 = value;
    }

    private boolean dsretpub1;

// Param pub1name


    public String getPub1name() {
        return pub1name;
    }

    public void setPub1name(String value) {
        if(value != null) {
            this._paramPresentDict.put("pub1name", true);
            this.pub1name = value;
        }
    }

    private String pub1name;

// Param qospub2


    public ENUM_EP_QOS getQospub2() {
        return qospub2;
    }

    public void setQospub2(ENUM_EP_QOS value) {
        if(value != null) {
            this._paramPresentDict.put("qospub2", true);
            this.qospub2 = value;
        }
    }

    private ENUM_EP_QOS qospub2;

// Param enretpub2


    public boolean getEnretpub2() {
        return enretpub2;
    }

    public void setEnretpub2(boolean value) {
        this._paramPresentDict.put("enretpub2", true);
        this.enretpub2 = value;
    }

    private boolean enretpub2;

// Param dsretpub2


    public boolean getDsretpub2() {
        return dsretpub2;
    }

    public void setDsretpub2(boolean value) {
        this._paramPresentDict.put("dsretpub2", true);
        this.dsretpub2 = value;
    }

    private boolean dsretpub2;

// Param pub2name


    public String getPub2name() {
        return pub2name;
    }

    public void setPub2name(String value) {
        if(value != null) {
            this._paramPresentDict.put("pub2name", true);
            this.pub2name = value;
        }
    }

    private String pub2name;

// Param qoslw


    public ENUM_EP_QOS getQoslw() {
        return qoslw;
    }

    public void setQoslw(ENUM_EP_QOS value) {
        if(value != null) {
            this._paramPresentDict.put("qoslw", true);
            this.qoslw = value;
        }
    }

    private ENUM_EP_QOS qoslw;

// Param enretlw


    public boolean getEnretlw() {
        return enretlw;
    }

    public void setEnretlw(boolean value) {
        this._paramPresentDict.put("enretlw", true);
        this.enretlw = value;
    }

    private boolean enretlw;

// Param dsretlw


    public boolean getDsretlw() {
        return dsretlw;
    }

    public void setDsretlw(boolean value) {
        this._paramPresentDict.put("dsretlw", true);
        this.dsretlw = value;
    }

    private boolean dsretlw;

// Param lwname


    public String getLwname() {
        return lwname;
    }

    /**
     * Any non-null text is stored, spaces included. ToString writes it unquoted after " .lwname ",
     * so a space inside the value shows up in the output as a token boundary.
     */
    public void setLwname(String value) {
        if(value != null) {
            this._paramPresentDict.put("lwname", true);
            this.lwname = value;
        }
    }

    private String lwname;

// Param entermstevt


    public boolean getEntermstevt() {
        return entermstevt;
    }

    /**
     * The field and the mark are both written on every call, so the last call decides the value.
     * For example, setEntermstevt(true) followed by setEntermstevt(false) leaves the flag marked
     * yet absent from ToString's output.
     */
    public void setEntermstevt(boolean value) {
        this._paramPresentDict.put("entermstevt", true);
        this.entermstevt = value;
    }

    private boolean entermstevt;

// Param dstermstevt


    public boolean getDstermstevt() {
        return dstermstevt;
    }

    public void setDstermstevt(boolean value) {
        this._paramPresentDict.put("dstermstevt", true);
        this.dstermstevt = value;
    }

    private boolean dstermstevt;

// Param enfwupevt


    public boolean getEnfwupevt() {
        return enfwupevt;
    }

    public void setEnfwupevt(boolean value) {
        this._paramPresentDict.put("enfwupevt", true);
        this.enfwupevt = value;
    }

    private boolean enfwupevt;

// Param dsfwupevt


    public boolean getDsfwupevt() {
        return dsfwupevt;
    }

    public void setDsfwupevt(boolean value) {
        this._paramPresentDict.put("dsfwupevt", true);
        this.dsfwupevt = value;
    }

    private boolean dsfwupevt;

// Param enntwevt


    public boolean getEnntwevt() {
        return enntwevt;
    }

    public void setEnntwevt(boolean value) {
        this._paramPresentDict.put("enntwevt", true);
        this.enntwevt = value;
    }

    private boolean enntwevt;

// Param dsntwevt


    public boolean getDsntwevt() {
        return dsntwevt;
    }

    public void setDsntwevt(boolean value) {
        this._paramPresentDict.put("dsntwevt", true);
        this.dsntwevt = value;
    }

    private boolean dsntwevt;

// Param enexceptevt


    public boolean getEnexceptevt() {
        return enexceptevt;
    }

    public void setEnexceptevt(boolean value) {
        this._paramPresentDict.put("enexceptevt", true);
        this.enexceptevt = value;
    }

    private boolean enexceptevt;

// Param dsexceptevt


    public boolean getDsexceptevt() {
        return dsexceptevt;
    }

    public void setDsexceptevt(boolean value) {
        this._paramPresentDict.put("dsexceptevt", true);
        this.dsexceptevt = value;
    }

    private boolean dsexceptevt;

// Param enntpevt


    public boolean getEnntpevt() {
        return enntpevt;
    }

    public void setEnntpevt(boolean value) {
        this._paramPresentDict.put("enntpevt", true);
        this.enntpevt = value;
    }

    private boolean enntpevt;

// Param dsntpevt


    public boolean getDsntpevt() {
        return dsntpevt;
    }

    public void setDsntpevt(boolean value) {
        this._paramPresentDict.put("dsntpevt", true);
        this.dsntpevt = value;
    }

    private boolean dsntpevt;

// Param enpwrevt


    public boolean getEnpwrevt() {
        return enpwrevt;
    }

    public void setEnpwrevt(boolean value) {
        this._paramPresentDict.put("enpwrevt", true);
        this.enpwrevt = value;
    }

    private boolean enpwrevt;

// Param dspwrevt


    public boolean getDspwrevt() {
        return dspwrevt;
    }

    public void setDspwrevt(boolean value) {
        this._paramPresentDict.put("dspwrevt", true);
        this.dspwrevt = value;
    }

    private boolean dspwrevt;

// Param enbatstevt


    public boolean getEnbatstevt() {
        return enbatstevt;
    }

    public void setEnbatstevt(boolean value) {
        this._paramPresentDict.put("enbatstevt", true);
        this.enbatstevt = value;
    }

    private boolean enbatstevt;

// Param dsbatstevt


    public boolean getDsbatstevt() {
        return dsbatstevt;
    }

    public void setDsbatstevt(boolean value) {
        this._paramPresentDict.put("dsbatstevt", true);
        this.dsbatstevt = value;
    }

    private boolean dsbatstevt;

// Param entmpevt


    public boolean getEntmpevt() {
        return entmpevt;
    }

    public void setEntmpevt(boolean value) {
        this._paramPresentDict.put("entmpevt", true);
        this.entmpevt = value;
    }

    private boolean entmpevt;

// Param dstmpevt


    public boolean getDstmpevt() {
        return dstmpevt;
    }

    public void setDstmpevt(boolean value) {
        this._paramPresentDict.put("dstmpevt", true);
        this.dstmpevt = value;
    }

    private boolean dstmpevt;

// Param enfiledlevt


    public boolean getEnfiledlevt() {
        return enfiledlevt;
    }

    public void setEnfiledlevt(boolean value) {
        this._paramPresentDict.put("enfiledlevt", true);
        this.enfiledlevt = value;
    }

    private boolean enfiledlevt;

// Param dsfiledlevt


    public boolean getDsfiledlevt() {
        return dsfiledlevt;
    }

    public void setDsfiledlevt(boolean value) {
        this._paramPresentDict.put("dsfiledlevt", true);
        this.dsfiledlevt = value;
    }

    private boolean dsfiledlevt;

// Param enhrtbtevt


    public boolean getEnhrtbtevt() {
        return enhrtbtevt;
    }

    public void setEnhrtbtevt(boolean value) {
        this._paramPresentDict.put("enhrtbtevt", true);
        this.enhrtbtevt = value;
    }

    private boolean enhrtbtevt;

// Param dshrtbtevt


    public boolean getDshrtbtevt() {
        return dshrtbtevt;
    }

    public void setDshrtbtevt(boolean value) {
        this._paramPresentDict.put("dshrtbtevt", true);
        this.dshrtbtevt = value;
    }

    private boolean dshrtbtevt;

// Param hbinterval


    public int getHbinterval() {
        return hbinterval;
    }

    /**
     * hbinterval is independent of the enhrtbtevt and dshrtbtevt flags, and ToString writes it
     * whenever it is marked, whichever of those flags is on.
     */
    public void setHbinterval(int value) {
        this._paramPresentDict.put("hbinterval", true);
        this.hbinterval = value;
    }

    private int hbinterval;

// Param enhbbtstatevt


    public boolean getEnhbbtstatevt() {
        return enhbbtstatevt;
    }

    public void setEnhbbtstatevt(boolean value) {
        this._paramPresentDict.put("enhbbtstatevt", true);
        this.enhbbtstatevt = value;
    }

    private boolean enhbbtstatevt;

// Param dshbbtstatevt


    public boolean getDshbbtstatevt() {
        return dshbbtstatevt;
    }

    public void setDshbbtstatevt(boolean value) {
        this._paramPresentDict.put("dshbbtstatevt", true);
        this.dshbbtstatevt = value;
    }

    private boolean dshbbtstatevt;

// Param keyalg


    public String getKeyalg() {
        return keyalg;
    }

    /**
     * Any non-null text is accepted, since the class holds no list of allowed algorithm names, and
     * the string is written back unchanged.
     */
    public void setKeyalg(String value) {
        if(value != null) {
            this._paramPresentDict.put("keyalg", true);
            this.keyalg = value;
        }
    }

    private String keyalg;

// Param certname


    public String getCertname() {
        return certname;
    }

    public void setCertname(String value) {
        if(value != null) {
            this._paramPresentDict.put("certname", true);
            this.certname = value;
        }
    }

    private String certname;

// Param keyname


    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String value) {
        if(value != null) {
            this._paramPresentDict.put("keyname", true);
            this.keyname = value;
        }
    }

    private String keyname;

// Param cacertname


    public String getCacertname() {
        return cacertname;
    }

    public void setCacertname(String value) {
        if(value != null) {
            this._paramPresentDict.put("cacertname", true);
            this.cacertname = value;
        }
    }

    private String cacertname;

// Param noexec


    public boolean getNoexec() {
        return noexec;
    }

    public void setNoexec(boolean value) {
        this._paramPresentDict.put("noexec", true);
        this.noexec = value;
    }

    private boolean noexec;



    /**
     * Keys are the parameter names as written in the text form, without the leading dot, and each
     * value says whether that parameter is part of the command. The initialiser runs before the
     * constructor body, which then adds every key; after that, values only change from false to
     * true.
     */
    private Map<String,Boolean> _paramPresentDict = new HashMap<String,Boolean>();

    /**
     * Fills the fields from command text such as ToString's output. A parameter found with
     * non-blank text overwrites its field and is marked, while a value parameter not found keeps
     * its field and mark, so parsing merges into the current state. A non-numeric port, keepalive,
     * rcdelaymin, rcdelaymax or hbinterval makes Integer.parseInt throw NumberFormatException, and
     * the parameters parsed before it stay changed.
     */
    public void FromString(String str)
    {
        // Only the text before the first comma is read. A null str throws NullPointerException
        // here before any field changes. An empty str yields one empty element and no parameters.
        // A str of only commas yields an empty array, so the index 0 on the next line throws
        // ArrayIndexOutOfBoundsException.
        String[] arrParam = str.split(",");
        // The escaped pattern splits on literal dots, since an unescaped "." in a regex matches
        // any character. Each ".name value" piece becomes one element, so "endpointconfig .epname
        // ep1 .port 5" gives "endpointconfig ", "epname ep1 " and "port 5". A value that itself
        // contains a dot is cut across elements, which is why url is read separately below.
        arrParam  = arrParam[0] .split("\\." );

// Extract operation
        String operationValue = ASCIIUtil.GetNodeValue(arrParam, "operation");
        // A null or blank result from GetNodeValue skips the block, leaving operation and its mark
        // as they were; every value parameter below uses this same test.
        if(ASCIIUtil.isNullOrBlank(operationValue) == false)
        {
            operation = ENUM_EP_OPERATION.getEnum(operationValue);
            this._paramPresentDict.put("operation", true);
        }
// Extract epname
        String epnameValue = ASCIIUtil.GetNodeValue(arrParam, "epname");
        if(ASCIIUtil.isNullOrBlank(epnameValue) == false)
        {
            // String values are stored as GetNodeValue returns them, with no further trimming or
            // checks here.
            epname = epnameValue;
            this._paramPresentDict.put("epname", true);
        }
// Extract type
        String typeValue = ASCIIUtil.GetNodeValue(arrParam, "type");
        if(ASCIIUtil.isNullOrBlank(typeValue) == false)
        {
            type = ENUM_EP_TYPE.getEnum(typeValue);
            this._paramPresentDict.put("type", true);
        }
// Extract protocol
        String protocolValue = ASCIIUtil.GetNodeValue(arrParam, "protocol");
        if(ASCIIUtil.isNullOrBlank(protocolValue) == false)
        {
            protocol = ENUM_EP_PROTOCOL_TYPE.getEnum(protocolValue);
            this._paramPresentDict.put("protocol", true);
        }
// Extract url
        String urlValue = ASCIIUtil.GetNodeValue(arrParam, "url");
        // Here GetNodeValue only tells whether url is present, and its result is not stored
        // because the dot split has already cut the URL apart. For example, "... .url x.y.z .port
        // 5" gives the pieces "url x", "y", "z " and "port 5".
        if(ASCIIUtil.isNullOrBlank(urlValue) == false)
        {
            // The url itself contains dots, so it is read from the space-separated tokens
            String[] strArrayUrl = str.split(",")[0].split(" ");
            // The first comma segment is split again, this time on single spaces. For
            // "endpointconfig .url x.y.z .port 5" the tokens are "endpointconfig", ".url",
            // "x.y.z", ".port" and "5", so count stops at 1 and url becomes "x.y.z".
            int count = 0;
            while(count < strArrayUrl.length) {
                if(strArrayUrl[count].trim().equals(".url"))
                {
                    // If ".url" is the last token there is no value, so url keeps what it held
                    // before while the mark below is still set. The URL must follow after exactly
                    // one space: with two, the next token is empty and url becomes the empty
                    // string.
                    if (count + 1 < strArrayUrl.length)
                    {
                        url = strArrayUrl[count + 1].trim();
                    }
                    // break ends the scan at the first ".url" token, so any later one is ignored.
                    break;
                }
                count++;
            }
            // The mark follows the GetNodeValue test alone, whether or not the space scan found a
            // token.
            this._paramPresentDict.put("url", true);
        }
// Extract port
        String portValue = ASCIIUtil.GetNodeValue(arrParam, "port");
        if(ASCIIUtil.isNullOrBlank(portValue) == false)
        {
            // Integer.parseInt accepts only an optional sign and decimal digits. "1883" gives
            // 1883, while "18a3" or a number beyond the int range throws NumberFormatException;
            // the put below is then skipped, leaving port's mark as before.
            port = Integer.parseInt(portValue);
            this._paramPresentDict.put("port", true);
        }
// Extract keepalive
        String keepaliveValue = ASCIIUtil.GetNodeValue(arrParam, "keepalive");
        if(ASCIIUtil.isNullOrBlank(keepaliveValue) == false)
        {
            // The mark is put only after parseInt returns, so a throw here leaves keepalive
            // unmarked if it was unmarked before the call.
            keepalive = Integer.parseInt(keepaliveValue);
            this._paramPresentDict.put("keepalive", true);
        }
// Extract clientid
        String clientidValue = ASCIIUtil.GetNodeValue(arrParam, "clientid");
        if(ASCIIUtil.isNullOrBlank(clientidValue) == false)
        {
            // clientid is put into the map later in the constructor than its neighbours here, but
            // that order has no effect. A HashMap keeps no order, and ToString reads each key by
            // name in its own fixed sequence.
            clientid = clientidValue;
            this._paramPresentDict.put("clientid", true);
        }
// Extract tenantid
        String tenantidValue = ASCIIUtil.GetNodeValue(arrParam, "tenantid");
        if(ASCIIUtil.isNullOrBlank(tenantidValue) == false)
        {
            tenantid = tenantidValue;
            this._paramPresentDict.put("tenantid", true);
        }
// Extract encleanss
        boolean isencleanssPresent = ASCIIUtil.IsNodePresent(arrParam, "encleanss");
        // encleanss and dscleanss are tested with IsNodePresent, by name alone. When absent, the
        // field is reset to false, unlike value parameters, which keep their old value. The mark
        // is not cleared, so a flag marked before stays marked but, being false, is not written by
        // ToString.
        if(isencleanssPresent == true)
        {
            encleanss = true;
            this._paramPresentDict.put("encleanss", true);
        }
        else
        {
            encleanss = false;
        }
// Extract dscleanss
        boolean isdscleanssPresent = ASCIIUtil.IsNodePresent(arrParam, "dscleanss");
        if(isdscleanssPresent == true)
        {
            dscleanss = true;
            this._paramPresentDict.put("dscleanss", true);
        }
        else
        {
            dscleanss = false;
        }
// Extract rcdelaymin
        String rcdelayminValue = ASCIIUtil.GetNodeValue(arrParam, "rcdelaymin");
        if(ASCIIUtil.isNullOrBlank(rcdelayminValue) == false)
        {
            // A bad rcdelaymax further down throws only after this value and its mark have been
            // stored.
            rcdelaymin = Integer.parseInt(rcdelayminValue);
            this._paramPresentDict.put("rcdelaymin", true);
        }
// Extract rcdelaymax
        String rcdelaymaxValue = ASCIIUtil.GetNodeValue(arrParam, "rcdelaymax");
        if(ASCIIUtil.isNullOrBlank(rcdelaymaxValue) == false)
        {
            rcdelaymax = Integer.parseInt(rcdelaymaxValue);
            this._paramPresentDict.put("rcdelaymax", true);
        }
// Extract hostvfy
        String hostvfyValue = ASCIIUtil.GetNodeValue(arrParam, "hostvfy");
        if(ASCIIUtil.isNullOrBlank(hostvfyValue) == false)
        {
            hostvfy = ENUM_HOST_VERIFY.getEnum(hostvfyValue);
            this._paramPresentDict.put("hostvfy", true);
        }
// Extract username
        String usernameValue = ASCIIUtil.GetNodeValue(arrParam, "username");
        if(ASCIIUtil.isNullOrBlank(usernameValue) == false)
        {
            username = usernameValue;
            this._paramPresentDict.put("username", true);
        }
// Extract password
        String passwordValue = ASCIIUtil.GetNodeValue(arrParam, "password");
        if(ASCIIUtil.isNullOrBlank(passwordValue) == false)
        {
            // A password holding a dot or a comma cannot come back whole here. The comma split and
            // the dot split above have already cut it before GetNodeValue sees it.
            password = passwordValue;
            this._paramPresentDict.put("password", true);
        }
// Extract qossub
        String qossubValue = ASCIIUtil.GetNodeValue(arrParam, "qossub");
        if(ASCIIUtil.isNullOrBlank(qossubValue) == false)
        {
            // qossub, qospub1, qospub2 and qoslw all go through ENUM_EP_QOS.getEnum, so they
            // accept the same set of texts.
            qossub = ENUM_EP_QOS.getEnum(qossubValue);
            this._paramPresentDict.put("qossub", true);
        }
// Extract enretsub
        boolean isenretsubPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "enretsub")) == false;
        if(isenretsubPresent == true)
        {
            enretsub = true;
            this._paramPresentDict.put("enretsub", true);
        }
        else
        {
            enretsub = false;
        }
// Extract dsretsub
        boolean isdsretsubPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "dsretsub")) == false;
        // Each en/ds pair is parsed in two separate blocks with no link between them, so text
        // supplying both sets both fields to true.
        if(isdsretsubPresent == true)
        {
            dsretsub = true;
            this._paramPresentDict.put("dsretsub", true);
        }
        else
        {
            dsretsub = false;
        }
// Extract subname
        String subnameValue = ASCIIUtil.GetNodeValue(arrParam, "subname");
        if(ASCIIUtil.isNullOrBlank(subnameValue) == false)
        {
            subname = subnameValue;
            this._paramPresentDict.put("subname", true);
        }
// Extract qospub1
        String qospub1Value = ASCIIUtil.GetNodeValue(arrParam, "qospub1");
        if(ASCIIUtil.isNullOrBlank(qospub1Value) == false)
        {
            qospub1 = ENUM_EP_QOS.getEnum(qospub1Value);
            this._paramPresentDict.put("qospub1", true);
        }
// Extract enretpub1
        boolean isenretpub1Present = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "enretpub1")) == false;
        if(isenretpub1Present == true)
        {
            enretpub1 = true;
            this._paramPresentDict.put("enretpub1", true);
        }
        else
        {
            enretpub1 = false;
        }
// Extract dsretpub1
        boolean isdsretpub1Present = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "dsretpub1")) == false;
        if(isdsretpub1Present == true)
        {
            dsretpub1 = true;
            this._paramPresentDict.put("dsretpub1", true);
        }
        else
        {
            dsretpub1 = false;
        }
// Extract pub1name
        String pub1nameValue = ASCIIUtil.GetNodeValue(arrParam, "pub1name");
        if(ASCIIUtil.isNullOrBlank(pub1nameValue) == false)
        {
            pub1name = pub1nameValue;
            this._paramPresentDict.put("pub1name", true);
        }
// Extract qospub2
        String qospub2Value = ASCIIUtil.GetNodeValue(arrParam, "qospub2");
        if(ASCIIUtil.isNullOrBlank(qospub2Value) == false)
        {
            qospub2 = ENUM_EP_QOS.getEnum(qospub2Value);
            this._paramPresentDict.put("qospub2", true);
        }
// Extract enretpub2
        boolean isenretpub2Present = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "enretpub2")) == false;
        if(isenretpub2Present == true)
        {
            enretpub2 = true;
            this._paramPresentDict.put("enretpub2", true);
        }
        else
        {
            enretpub2 = false;
        }
// Extract dsretpub2
        boolean isdsretpub2Present = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "dsretpub2")) == false;
        if(isdsretpub2Present == true)
        {
            dsretpub2 = true;
            this._paramPresentDict.put("dsretpub2", true);
        }
        else
        {
            dsretpub2 = false;
        }
// Extract pub2name
        String pub2nameValue = ASCIIUtil.GetNodeValue(arrParam, "pub2name");
        if(ASCIIUtil.isNullOrBlank(pub2nameValue) == false)
        {
            pub2name = pub2nameValue;
            this._paramPresentDict.put("pub2name", true);
        }
// Extract qoslw
        String qoslwValue = ASCIIUtil.GetNodeValue(arrParam, "qoslw");
        if(ASCIIUtil.isNullOrBlank(qoslwValue) == false)
        {
            qoslw = ENUM_EP_QOS.getEnum(qoslwValue);
            this._paramPresentDict.put("qoslw", true);
        }
// Extract enretlw
        boolean isenretlwPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "enretlw")) == false;
        if(isenretlwPresent == true)
        {
            enretlw = true;
            this._paramPresentDict.put("enretlw", true);
        }
        else
        {
            enretlw = false;
        }
// Extract dsretlw
        boolean isdsretlwPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "dsretlw")) == false;
        if(isdsretlwPresent == true)
        {
            dsretlw = true;
            this._paramPresentDict.put("dsretlw", true);
        }
        else
        {
            dsretlw = false;
        }
// Extract lwname
        String lwnameValue = ASCIIUtil.GetNodeValue(arrParam, "lwname");
        if(ASCIIUtil.isNullOrBlank(lwnameValue) == false)
        {
            lwname = lwnameValue;
            this._paramPresentDict.put("lwname", true);
        }
// Extract entermstevt
        boolean isentermstevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "entermstevt")) == false;
        if(isentermstevtPresent == true)
        {
            entermstevt = true;
            this._paramPresentDict.put("entermstevt", true);
        }
        else
        {
            entermstevt = false;
        }
// Extract dstermstevt
        boolean isdstermstevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "dstermstevt")) == false;
        if(isdstermstevtPresent == true)
        {
            dstermstevt = true;
            this._paramPresentDict.put("dstermstevt", true);
        }
        else
        {
            dstermstevt = false;
        }
// Extract enfwupevt
        boolean isenfwupevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "enfwupevt")) == false;
        if(isenfwupevtPresent == true)
        {
            enfwupevt = true;
            this._paramPresentDict.put("enfwupevt", true);
        }
        else
        {
            enfwupevt = false;
        }
// Extract dsfwupevt
        boolean isdsfwupevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "dsfwupevt")) == false;
        if(isdsfwupevtPresent == true)
        {
            dsfwupevt = true;
            this._paramPresentDict.put("dsfwupevt", true);
        }
        else
        {
            dsfwupevt = false;
        }
// Extract enntwevt
        boolean isenntwevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "enntwevt")) == false;
        if(isenntwevtPresent == true)
        {
            enntwevt = true;
            this._paramPresentDict.put("enntwevt", true);
        }
        else
        {
            enntwevt = false;
        }
// Extract dsntwevt
        boolean isdsntwevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "dsntwevt")) == false;
        if(isdsntwevtPresent == true)
        {
            dsntwevt = true;
            this._paramPresentDict.put("dsntwevt", true);
        }
        else
        {
            dsntwevt = false;
        }
// Extract enexceptevt
        boolean isenexceptevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "enexceptevt")) == false;
        if(isenexceptevtPresent == true)
        {
            enexceptevt = true;
            this._paramPresentDict.put("enexceptevt", true);
        }
        else
        {
            enexceptevt = false;
        }
// Extract dsexceptevt
        boolean isdsexceptevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "dsexceptevt")) == false;
        if(isdsexceptevtPresent == true)
        {
            dsexceptevt = true;
            this._paramPresentDict.put("dsexceptevt", true);
        }
        else
        {
            dsexceptevt = false;
        }
// Extract enntpevt
        boolean isenntpevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "enntpevt")) == false;
        if(isenntpevtPresent == true)
        {
            enntpevt = true;
            this._paramPresentDict.put("enntpevt", true);
        }
        else
        {
            enntpevt = false;
        }
// Extract dsntpevt
        boolean isdsntpevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "dsntpevt")) == false;
        if(isdsntpevtPresent == true)
        {
            dsntpevt = true;
            this._paramPresentDict.put("dsntpevt", true);
        }
        else
        {
            dsntpevt = false;
        }
// Extract enpwrevt
        boolean isenpwrevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "enpwrevt")) == false;
        if(isenpwrevtPresent == true)
        {
            enpwrevt = true;
            this._paramPresentDict.put("enpwrevt", true);
        }
        else
        {
            enpwrevt = false;
        }
// Extract dspwrevt
        boolean isdspwrevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "dspwrevt")) == false;
        if(isdspwrevtPresent == true)
        {
            dspwrevt = true;
            this._paramPresentDict.put("dspwrevt", true);
        }
        else
        {
            dspwrevt = false;
        }
// Extract enbatstevt
        boolean isenbatstevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "enbatstevt")) == false;
        if(isenbatstevtPresent == true)
        {
            enbatstevt = true;
            this._paramPresentDict.put("enbatstevt", true);
        }
        else
        {
            enbatstevt = false;
        }
// Extract dsbatstevt
        boolean isdsbatstevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "dsbatstevt")) == false;
        if(isdsbatstevtPresent == true)
        {
            dsbatstevt = true;
            this._paramPresentDict.put("dsbatstevt", true);
        }
        else
        {
            dsbatstevt = false;
        }
// Extract entmpevt
        boolean isentmpevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "entmpevt")) == false;
        if(isentmpevtPresent == true)
        {
            entmpevt = true;
            this._paramPresentDict.put("entmpevt", true);
        }
        else
        {
            entmpevt = false;
        }
// Extract dstmpevt
        boolean isdstmpevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "dstmpevt")) == false;
        if(isdstmpevtPresent == true)
        {
            dstmpevt = true;
            this._paramPresentDict.put("dstmpevt", true);
        }
        else
        {
            dstmpevt = false;
        }
// Extract enfiledlevt
        boolean isenfiledlevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "enfiledlevt")) == false;
        if(isenfiledlevtPresent == true)
        {
            enfiledlevt = true;
            this._paramPresentDict.put("enfiledlevt", true);
        }
        else
        {
            enfiledlevt = false;
        }
// Extract dsfiledlevt
        boolean isdsfiledlevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "dsfiledlevt")) == false;
        if(isdsfiledlevtPresent == true)
        {
            dsfiledlevt = true;
            this._paramPresentDict.put("dsfiledlevt", true);
        }
        else
        {
            dsfiledlevt = false;
        }
// Extract enhrtbtevt
        boolean isenhrtbtevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "enhrtbtevt")) == false;
        if(isenhrtbtevtPresent == true)
        {
            enhrtbtevt = true;
            this._paramPresentDict.put("enhrtbtevt", true);
        }
        else
        {
            enhrtbtevt = false;
        }
// Extract dshrtbtevt
        boolean isdshrtbtevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "dshrtbtevt")) == false;
        if(isdshrtbtevtPresent == true)
        {
            dshrtbtevt = true;
            this._paramPresentDict.put("dshrtbtevt", true);
        }
        else
        {
            dshrtbtevt = false;
        }
// Extract hbinterval
        String hbintervalValue = ASCIIUtil.GetNodeValue(arrParam, "hbinterval");
        if(ASCIIUtil.isNullOrBlank(hbintervalValue) == false)
        {
            // A NumberFormatException here comes after every flag above has already been reset or
            // set, so the object is then left holding a partly parsed state.
            hbinterval = Integer.parseInt(hbintervalValue);
            this._paramPresentDict.put("hbinterval", true);
        }
// Extract enhbbtstatevt
        boolean isenhbbtstatevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "enhbbtstatevt")) == false;
        if(isenhbbtstatevtPresent == true)
        {
            enhbbtstatevt = true;
            this._paramPresentDict.put("enhbbtstatevt", true);
        }
        else
        {
            enhbbtstatevt = false;
        }
// Extract dshbbtstatevt
        boolean isdshbbtstatevtPresent = ASCIIUtil.isNullOrBlank(ASCIIUtil.GetNodeValue(arrParam, "dshbbtstatevt")) == false;
        if(isdshbbtstatevtPresent == true)
        {
            dshbbtstatevt = true;
            this._paramPresentDict.put("dshbbtstatevt", true);
        }
        else
        {
            dshbbtstatevt = false;
        }
// Extract keyalg
        String keyalgValue = ASCIIUtil.GetNodeValue(arrParam, "keyalg");
        // keyalg, certname, keyname and cacertname are kept as plain strings, with no enum mapping
        // or check applied.
        if(ASCIIUtil.isNullOrBlank(keyalgValue) == false)
        {
            keyalg = keyalgValue;
            this._paramPresentDict.put("keyalg", true);
        }
// Extract certname
        String certnameValue = ASCIIUtil.GetNodeValue(arrParam, "certname");
        if(ASCIIUtil.isNullOrBlank(certnameValue) == false)
        {
            certname = certnameValue;
            this._paramPresentDict.put("certname", true);
        }
// Extract keyname
        String keynameValue = ASCIIUtil.GetNodeValue(arrParam, "keyname");
        if(ASCIIUtil.isNullOrBlank(keynameValue) == false)
        {
            keyname = keynameValue;
            this._paramPresentDict.put("keyname", true);
        }
// Extract cacertname
        String cacertnameValue = ASCIIUtil.GetNodeValue(arrParam, "cacertname");
        if(ASCIIUtil.isNullOrBlank(cacertnameValue) == false)
        {
            cacertname = cacertnameValue;
            this._paramPresentDict.put("cacertname", true);
        }
    }

    /**
     * Parameters are visited in the order of the blocks below, not in the order they were set. For
     * example, with only epname "ep1", port 5 and enretsub true marked, the result is
     * "endpointconfig .epname ep1 .port 5 .enretsub ".
     */
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        // No space is written after the name, since each parameter block supplies its own leading
        // space.
        sb.append(commandName.toLowerCase(Locale.ENGLISH));

        // Each get result is unboxed for the if, which needs the key the constructor registered.
        // Enum parameters are written as getEnumValue returns them, so the field must be non-null
        // whenever its mark is true.
        if(_paramPresentDict.get("operation")) {
            sb.append(" " + (".operation").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(operation.getEnumValue());
        }
        if(_paramPresentDict.get("epname")) {
            sb.append(" " + (".epname").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(epname);
        }
        if(_paramPresentDict.get("type")) {
            sb.append(" " + (".type").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(type.getEnumValue());
        }
        if(_paramPresentDict.get("protocol")) {
            sb.append(" " + (".protocol").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(protocol.getEnumValue());
        }
        // The URL is appended as stored, dots and all, and FromString recovers it as the token
        // after ".url".
        if(_paramPresentDict.get("url")) {
            sb.append(" " + (".url").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(url);
        }
        // Negative ints are written with a minus sign, which Integer.parseInt in FromString reads
        // back.
        if(_paramPresentDict.get("port")) {
            sb.append(" " + (".port").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(port);
        }
        if(_paramPresentDict.get("keepalive")) {
            sb.append(" " + (".keepalive").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(keepalive);
        }
        if(_paramPresentDict.get("clientid")) {
            sb.append(" " + (".clientid").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(clientid);
        }
        if(_paramPresentDict.get("tenantid")) {
            sb.append(" " + (".tenantid").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(tenantid);
        }
        // A flag is written only when both its mark and its field are true. The name carries a
        // trailing space and no value, so the next parameter's leading space doubles up. For
        // example, encleanss true followed by rcdelaymin 5 gives " .encleanss  .rcdelaymin 5".
        if(_paramPresentDict.get("encleanss")) {
            if (encleanss){
                sb.append(" " + (".encleanss").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dscleanss")) {
            if (dscleanss){
                sb.append(" " + (".dscleanss").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("rcdelaymin")) {
            sb.append(" " + (".rcdelaymin").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(rcdelaymin);
        }
        if(_paramPresentDict.get("rcdelaymax")) {
            sb.append(" " + (".rcdelaymax").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(rcdelaymax);
        }
        if(_paramPresentDict.get("hostvfy")) {
            sb.append(" " + (".hostvfy").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(hostvfy.getEnumValue());
        }
        if(_paramPresentDict.get("username")) {
            sb.append(" " + (".username").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(username);
        }
        // The password is appended exactly as held, with no quoting or escaping.
        if(_paramPresentDict.get("password")) {
            sb.append(" " + (".password").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(password);
        }
        if(_paramPresentDict.get("qossub")) {
            sb.append(" " + (".qossub").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(qossub.getEnumValue());
        }
        if(_paramPresentDict.get("enretsub")) {
            if (enretsub){
                sb.append(" " + (".enretsub").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dsretsub")) {
            if (dsretsub){
                sb.append(" " + (".dsretsub").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("subname")) {
            sb.append(" " + (".subname").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(subname);
        }
        if(_paramPresentDict.get("qospub1")) {
            sb.append(" " + (".qospub1").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(qospub1.getEnumValue());
        }
        if(_paramPresentDict.get("enretpub1")) {
            if (enretpub1){
                sb.append(" " + (".enretpub1").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dsretpub1")) {
            if (dsretpub1){
                sb.append(" " + (".dsretpub1").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("pub1name")) {
            sb.append(" " + (".pub1name").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(pub1name);
        }
        if(_paramPresentDict.get("qospub2")) {
            sb.append(" " + (".qospub2").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(qospub2.getEnumValue());
        }
        if(_paramPresentDict.get("enretpub2")) {
            if (enretpub2){
                sb.append(" " + (".enretpub2").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dsretpub2")) {
            if (dsretpub2){
                sb.append(" " + (".dsretpub2").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("pub2name")) {
            sb.append(" " + (".pub2name").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(pub2name);
        }
        if(_paramPresentDict.get("qoslw")) {
            sb.append(" " + (".qoslw").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(qoslw.getEnumValue());
        }
        if(_paramPresentDict.get("enretlw")) {
            if (enretlw){
                sb.append(" " + (".enretlw").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dsretlw")) {
            if (dsretlw){
                sb.append(" " + (".dsretlw").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("lwname")) {
            sb.append(" " + (".lwname").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(lwname);
        }
        // From here on the event flags follow in pairs, each en-prefixed flag directly before its
        // ds-prefixed partner.
        if(_paramPresentDict.get("entermstevt")) {
            if (entermstevt){
                sb.append(" " + (".entermstevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dstermstevt")) {
            if (dstermstevt){
                sb.append(" " + (".dstermstevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("enfwupevt")) {
            if (enfwupevt){
                sb.append(" " + (".enfwupevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dsfwupevt")) {
            if (dsfwupevt){
                sb.append(" " + (".dsfwupevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("enntwevt")) {
            if (enntwevt){
                sb.append(" " + (".enntwevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dsntwevt")) {
            if (dsntwevt){
                sb.append(" " + (".dsntwevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("enexceptevt")) {
            if (enexceptevt){
                sb.append(" " + (".enexceptevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dsexceptevt")) {
            if (dsexceptevt){
                sb.append(" " + (".dsexceptevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("enntpevt")) {
            if (enntpevt){
                sb.append(" " + (".enntpevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dsntpevt")) {
            if (dsntpevt){
                sb.append(" " + (".dsntpevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("enpwrevt")) {
            if (enpwrevt){
                sb.append(" " + (".enpwrevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dspwrevt")) {
            if (dspwrevt){
                sb.append(" " + (".dspwrevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("enbatstevt")) {
            if (enbatstevt){
                sb.append(" " + (".enbatstevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dsbatstevt")) {
            if (dsbatstevt){
                sb.append(" " + (".dsbatstevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("entmpevt")) {
            if (entmpevt){
                sb.append(" " + (".entmpevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dstmpevt")) {
            if (dstmpevt){
                sb.append(" " + (".dstmpevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("enfiledlevt")) {
            if (enfiledlevt){
                sb.append(" " + (".enfiledlevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dsfiledlevt")) {
            if (dsfiledlevt){
                sb.append(" " + (".dsfiledlevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("enhrtbtevt")) {
            if (enhrtbtevt){
                sb.append(" " + (".enhrtbtevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dshrtbtevt")) {
            if (dshrtbtevt){
                sb.append(" " + (".dshrtbtevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        // Written between dshrtbtevt and enhbbtstatevt, so a true dshrtbtevt just before it leaves
        // two spaces ahead of " .hbinterval".
        if(_paramPresentDict.get("hbinterval")) {
            sb.append(" " + (".hbinterval").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(hbinterval);
        }
        if(_paramPresentDict.get("enhbbtstatevt")) {
            if (enhbbtstatevt){
                sb.append(" " + (".enhbbtstatevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        if(_paramPresentDict.get("dshbbtstatevt")) {
            if (dshbbtstatevt){
                sb.append(" " + (".dshbbtstatevt").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        // keyalg and the three name strings below are appended as held. None of them can be null
        // when marked, since the setters refuse null and FromString stores only non-blank text.
        if(_paramPresentDict.get("keyalg")) {
            sb.append(" " + (".keyalg").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(keyalg);
        }
        if(_paramPresentDict.get("certname")) {
            sb.append(" " + (".certname").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(certname);
        }
        if(_paramPresentDict.get("keyname")) {
            sb.append(" " + (".keyname").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(keyname);
        }
        if(_paramPresentDict.get("cacertname")) {
            sb.append(" " + (".cacertname").toLowerCase(Locale.ENGLISH) + " ");
            sb.append(cacertname);
        }
        // noexec is the last parameter visited, so when it is true the output always ends with "
        // .noexec ".
        if(_paramPresentDict.get("noexec")) {
            if (noexec){
                sb.append(" " + (".noexec").toLowerCase(Locale.ENGLISH) + " ");
            }
        }
        // A true flag at the end leaves a trailing space, as in "endpointconfig .noexec ", and
        // nothing trims the result.
        return sb.toString();
    }

}
