/*
 * Builds the Lock command for a tag access. It holds one permission for each password and memory
 * bank (kill password, access password, EPC, TID and user), each kept on _params as an
 * ENUM_ACCESS_PERMISSIONS value. Every enum entry is registered with two converters: getEnum turns
 * reply text into the enum, and getEnumValue turns the enum back into text. A password and a
 * criteria index are also registered, as Long and Short.
 */
package com.zebra.ASCII_SDK;

/**
 * Sets the lock state of the passwords and memory banks.
 */
public class Command_Lock extends TagAccessCommand {

    public static final String commandName = "Lock";

    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_LOCK;
    }

    public Command_Lock() {
        super(commandName);
        // Each param call names a node and says how to parse its text. The enum entries also give
        // the reverse converter, while password and criteriaindex give only a parser.
        _params.param("killpwd", ENUM_ACCESS_PERMISSIONS::getEnum, ENUM_ACCESS_PERMISSIONS::getEnumValue)
                .param("accesspwd", ENUM_ACCESS_PERMISSIONS::getEnum, ENUM_ACCESS_PERMISSIONS::getEnumValue)
                .param("epcmem", ENUM_ACCESS_PERMISSIONS::getEnum, ENUM_ACCESS_PERMISSIONS::getEnumValue)
                .param("tidmem", ENUM_ACCESS_PERMISSIONS::getEnum, ENUM_ACCESS_PERMISSIONS::getEnumValue)
                .param("usermem", ENUM_ACCESS_PERMISSIONS::getEnum, ENUM_ACCESS_PERMISSIONS::getEnumValue)
                .param("password", Long::valueOf)
                .param("criteriaindex", Short::valueOf);
    }

    public void setKillPwd(ENUM_ACCESS_PERMISSIONS value) {
        _params.set("killpwd", value);
    }

    public void setAccessPwd(ENUM_ACCESS_PERMISSIONS value) {
        _params.set("accesspwd", value);
    }

    public void setEpcMem(ENUM_ACCESS_PERMISSIONS value) {
        _params.set("epcmem", value);
    }

    public void setTidMem(ENUM_ACCESS_PERMISSIONS value) {
        _params.set("tidmem", value);
    }

    public void setUserMem(ENUM_ACCESS_PERMISSIONS value) {
        _params.set("usermem", value);
    }
}
