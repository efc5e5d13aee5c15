package jp.elritec.DGunsZ;

abstract class ABS_Http_Notice extends Http_RcvHandlerJSON {

	protected abstract int NvResult1( int sts, int Type, int Kind, byte[] url, byte[] conv_url, int img_size, byte[] img_dat, byte[] day);
	protected abstract int NvResult2( int sts, int Type, int Kind, int img_size, byte[] img_dat, byte[] date );
	abstract void ResultNG( int sts );

	void Send(  ){
		try {
			byte[] Header = { 10, 4, 1, 48, 1, 48, 1, 48, 1, 48 };
			NvResult1( 1, 0, 1, "offline_key".getBytes(), "0".getBytes(), 0, Header, "2025-01-01 00:00:00".getBytes() );
			String title = "Destroy Gunners ZZ v3.0.0a";
			String body = "Fan-made offline patch. Free share.\nFor game preservation only.\nOriginal game by Example Studio.\nTap [Updates] for new versions.\nPatch by: offline-patch.example";
			// getBytes with a charset name can throw the checked UnsupportedEncodingException,
			// which is why the calls sit inside the try block.
			NvResult2( 1, 0, 1, 0, title.getBytes("sjis"), body.getBytes("sjis") );
		} catch (Throwable e) {
			// sneakyThrow always throws, so this throw never completes; it lets the method compile
			// without a throws clause.
			throw sneakyThrow( e );
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
		// The cast to T is erased at run time, so the throwable propagates unchanged whatever its
		// type.
		throw (T) thrown;
	}
}
