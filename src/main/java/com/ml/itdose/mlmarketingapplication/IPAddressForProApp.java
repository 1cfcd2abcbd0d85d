package com.ml.itdose.mlmarketingapplication;

public class IPAddressForProApp {
    /** The server's base address; the system property proapp.url overrides it. */
    public static String IpAddress = System.getProperty("proapp.url", "https://203.0.113.10/labapp/");
}
