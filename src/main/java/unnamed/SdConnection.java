package unnamed;

import android.content.Context;

import com.edog.ELibrary;

/**
 * Keeps the context given at construction; the static helpers take their own context.
 */
public class SdConnection implements Connection{
	static { ELibrary.getLibrary().i1("MjkxOA=="); }

	private Context context = null;
	
	public SdConnection(Context c){
		context = c;
	}

	public static void processCommand(Context context, Command cmd) {

	}
	
	public static void processFrame(Context context, Frame frm, Command cmd) {

	}

	@Override
	public void connect(Context context) {

	}

}
