/*
 * Four independent string settings, each null until set; the class neither parses nor checks their
 * format.
 */
package com.zebra.rfid.api3;

/**
 * The IP settings of a reader's network interface.
 */
public class Network_IPConfig {
    private String ipaddress;
    private String netmask;
    private String gateway;
    private String dns;

    public String getipaddress() { return ipaddress; }

    public void setipaddress(String ipaddress) { this.ipaddress = ipaddress; }

    public String getnetmask() { return netmask; }

    public void setnetmask(String netmask) { this.netmask = netmask; }

    public String getgateway() { return gateway; }

    public void setgateway(String gateway) { this.gateway = gateway; }

    public String getdns() { return dns; }

    public void setdns(String dns) { this.dns = dns; }
}
