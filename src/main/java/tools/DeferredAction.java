package tools;

/**
 * The same code selects both the source and the target, and the label is passed along unchanged.
 */
final class DeferredAction implements Runnable {

	final String label;
	final int code;

	DeferredAction(int index, String label0) {
		code = index;
		label = label0;
	}

	@Override
	public void run() {
		RemoteSourceLoader.downloadSource(label,
				RemoteSourceLoader.getSourceKey(code),
				RemoteSourceLoader.getPlaceholder(code));
	}

}
