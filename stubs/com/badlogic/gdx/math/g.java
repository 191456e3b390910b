/* Stand-in for the engine's PlaneSide enum (obfuscated libGDX build). */
package com.badlogic.gdx.math;

public enum g { OnPlane, Back, Front }
