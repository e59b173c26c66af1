// Stand-in for the TopOn ad SDK (not the real SDK): extra details passed with a splash dismiss.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
