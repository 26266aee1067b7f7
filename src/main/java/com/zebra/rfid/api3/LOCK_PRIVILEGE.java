/*
 * NGEAdapter.lockData sends these ordinals, so their order is part of the packet.
 */
package com.zebra.rfid.api3;

/**
 * The lock state a lock operation gives one memory field.
 */
public enum LOCK_PRIVILEGE {
    LOCK_PRIVILEGE_READ_WRITE,
    LOCK_PRIVILEGE_PERMA_LOCK,
    LOCK_PRIVILEGE_PERMA_UNLOCK,
    LOCK_PRIVILEGE_UNLOCK
}
