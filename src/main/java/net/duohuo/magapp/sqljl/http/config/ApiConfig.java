package net.duohuo.magapp.sqljl.http.config;

public class ApiConfig {

    /**
     * The app's server, ending with '/': the system property sqljl.base_url, else this machine.
     */
    public static String BASE_URL = System.getProperty("sqljl.base_url", "http://localhost:8360/");
}
