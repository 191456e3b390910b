/*
 * Accepts the per-CPU entries of /sys/devices/system/cpu/ (cpu0, cpu1, ...), not cpufreq or cpuidle.
 */
package com.bradavex.my3dfishlivewallpaper;

import java.io.File;
import java.io.FileFilter;

final class CpuDirFilter implements FileFilter {
	@Override
	public boolean accept(final File file) {
		return file.getName().matches("cpu[0-9]+");
	}
}
