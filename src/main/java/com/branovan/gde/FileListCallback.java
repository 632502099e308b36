package com.branovan.gde;

/**
 * What the file dialogs' listeners tell the list after they changed a file.
 */
interface FileListCallback {
	void refresh();

	/**
	 * PackageListFragment relists here just as it does in refresh.
	 */
	void onFileRenamed(String newName);
}
