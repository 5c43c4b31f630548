/*
 * Stand-in for AndEngine's FPSLogger (stubs/, see README). The game only declares a field of this
 * type; the stand-in draws nothing, so there are no frames to count.
 */
package org.andengine.entity.util;

/**
 * AndEngine's FPSLogger is an IUpdateHandler; this class implements nothing, so it can't be
 * registered.
 */
public class FPSLogger {
}
