package com.zebra.ASCII_SDK;

/**
 * Anything that travels on the text channel: a command written to the reader or a reply read back.
 */
public interface IMsg {
}
