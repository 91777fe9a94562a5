/** Stand-in for the AppLovin MAX SDK: no ad server here; an empty configuration. */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
