package com.welredor.narutojutsus;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
