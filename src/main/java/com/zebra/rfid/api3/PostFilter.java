package com.zebra.rfid.api3;

/**
 * Filter applied to the tags an inventory reports.
 */
public class PostFilter {
}
