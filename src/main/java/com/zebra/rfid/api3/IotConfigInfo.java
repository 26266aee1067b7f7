/*
 * A plain mutable holder of ten endpoint names. Each of management, management events, control,
 * data 1 and data 2 has an active field and a backup field. No setter checks its value or relates
 * it to any other, and every field is null until set.
 */
package com.zebra.rfid.api3;

/**
 * The endpoints the reader uses for management, management events, control and the two data
 * channels, each as an active and a backup endpoint name.
 */
public class IotConfigInfo {
    /**
     * The five active endpoint fields come first, in the same role order as the five backup fields
     * after them.
     */
    private String activemgmtep;
    private String activemgmtevtep;
    private String activectrlep;
    private String activedat1ep;
    private String activedat2ep;
    /**
     * Backup counterpart of activemgmtep; the same pairing holds for the other four backup fields.
     */
    private String backupmgmtep;
    private String backupmgmtevtep;
    private String backupctrlep;
    private String backupdat1ep;
    private String backupdat2ep;

    /**
     * Each getter and setter pair reads or writes exactly the field of the same name, with no
     * conversion.
     */
    public String getActivemgmtep() { return activemgmtep; }

    public void setActivemgmtep(String activemgmtep) { this.activemgmtep = activemgmtep; }

    public String getActivemgmtevtep() { return activemgmtevtep; }

    public void setActivemgmtevtep(String activemgmtevtep) { this.activemgmtevtep = activemgmtevtep; }

    public String getActivectrlep() { return activectrlep; }

    public void setActivectrlep(String activectrlep) { this.activectrlep = activectrlep; }

    public String getActivedat1ep() { return activedat1ep; }

    public void setActivedat1ep(String activedat1ep) { this.activedat1ep = activedat1ep; }

    public String getActivedat2ep() { return activedat2ep; }

    public void setActivedat2ep(String activedat2ep) { this.activedat2ep = activedat2ep; }

    public String getBackupmgmtep() { return backupmgmtep; }

    public void setBackupmgmtep(String backupmgmtep) { this.backupmgmtep = backupmgmtep; }

    public String getBackupmgmtevtep() { return backupmgmtevtep; }

    public void setBackupmgmtevtep(String backupmgmtevtep) { this.backupmgmtevtep = backupmgmtevtep; }

    public String getBackupctrlep() { return backupctrlep; }

    public void setBackupctrlep(String backupctrlep) { this.backupctrlep = backupctrlep; }

    public String getBackupdat1ep() { return backupdat1ep; }

    public void setBackupdat1ep(String backupdat1ep) { this.backupdat1ep = backupdat1ep; }

    public String getBackupdat2ep() { return backupdat2ep; }

    public void setBackupdat2ep(String backupdat2ep) { this.backupdat2ep = backupdat2ep; }
}
