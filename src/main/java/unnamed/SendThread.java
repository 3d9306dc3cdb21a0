/*
 * Thread holding a PacketSender and a raw line list; run is empty, so starting it returns at once.
 */
package unnamed;

import com.edog.ELibrary;

import java.util.ArrayList;

class SendThread extends Thread {
	
	final PacketSender owner;
	private final ArrayList lines;

	static {
		ELibrary.getLibrary().i1("Mjk1OA==");
	}
	
	SendThread(PacketSender sender, ArrayList list) {
		this.owner = sender;
		this.lines = list;
	}
	@Override
	public void run(){
		
	}
}
