/*
 * Runnable that passes its label, plus the source key and placeholder looked up by its code, to
 * RemoteSourceLoader.downloadSource.
 */
package tools;

final class DeferredAction implements Runnable {

	final String label;
	final int code;

	DeferredAction(int index, String label) {
		code = index;
		this.label = label;
	}

	@Override
	public void run() {
		RemoteSourceLoader.downloadSource(label,
				RemoteSourceLoader.getSourceKey(code),
				RemoteSourceLoader.getPlaceholder(code));
	}

}
