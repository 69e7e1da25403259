package com.garberix.mpi;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
