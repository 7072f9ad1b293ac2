package com.sellavel.mp3merger.helper;

import java.util.ArrayList;

/**
 * Values shared between screens: the promotion server's address and what it sent.
 */
public class AppConfig {
    /**
     * The promotion server every AdLoader path is resolved against. Runs and tests point it at the
     * stand-in server on this machine.
     */
    public static String baseUrl = "http://127.0.0.1:8080/";
    public static String appId = "1";
    public static String acLink = "";
    public static String privacyPolicyUrl = "";
    public static String adsStatus = "";
    public static String bannerUrl = "";
    public static String adsLink = "";
    public static String adsName = "";
    public static String deviceToken;
    public static ArrayList splashAppNames = new ArrayList();
    public static ArrayList splashIconLinks = new ArrayList();
    public static ArrayList splashAppLinks = new ArrayList();
    public static ArrayList exitAppNames = new ArrayList();
    public static ArrayList exitIconLinks = new ArrayList();
    public static ArrayList exitAppLinks = new ArrayList();
}
