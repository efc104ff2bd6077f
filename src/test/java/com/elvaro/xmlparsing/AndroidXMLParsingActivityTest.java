/*
 * Runs AndroidXMLParsingActivity under Robolectric against a local RxLocatorServer, reached
 * through a default ProxySelector that the app's HTTP requests consult. The tests cover the three
 * paths the intent's value extra leads to: a zip lookup, a coordinate lookup, or only a toast with
 * no list. They also check that the fetch runs off the main thread and that tapping a row starts
 * SingleMenuItemActivity with that pharmacy's fields.
 */
package com.elvaro.xmlparsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.welvaDor.xmlparsing.R;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rxlocator.RxLocatorServer;

@RunWith(RobolectricTestRunner.class)
public class AndroidXMLParsingActivityTest {
	static HttpServer server;
	/**
	 * Set by the proxy selector on each request, so tests can compare it with the main looper's
	 * thread.
	 */
	static Thread fetchedOn;

	@BeforeClass
	public static void startLocator() throws Exception {
		// Port 0 lets the system choose a free port; the proxy targets server.getAddress(), so the
		// chosen port never has to be known.
		server = RxLocatorServer.start(0, Paths.get("stubs/rxlocator/pharmacies.csv"));
		// the app's requests go to the stand-in, and the thread that makes them is kept
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				fetchedOn = Thread.currentThread();
				return Collections.singletonList(new Proxy(Proxy.Type.HTTP, server.getAddress()));
			}

			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
			}
		});
	}

	@AfterClass
	public static void stopLocator() {
		server.stop(0);
	}

	static AndroidXMLParsingActivity open(Intent intent) {
		Intent in = intent.setClassName(RuntimeEnvironment.getApplication(), AndroidXMLParsingActivity.class.getName());
		return Robolectric.buildActivity(AndroidXMLParsingActivity.class, in).setup().get();
	}

	// the rows, once the screen's fetch has brought them to the main thread
	static ListAdapter rows(AndroidXMLParsingActivity list) throws InterruptedException {
		// Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each
		// time so results posted from the fetch thread get delivered; it stops as soon as the
		// adapter has rows.
		for (int i = 0; i < 500 && list.getListAdapter().getCount() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return list.getListAdapter();
	}

	static String name(ListAdapter adapter, int position) {
		return ((Map<?, ?>) adapter.getItem(position)).get("Pharmacy").toString();
	}

	@Test
	public void byZipListsThatZipsPharmacies() throws Exception {
		// Upper-case TRUE still selects the zip lookup, just as lower-case true does in
		// tappingARowOpensItsDetails.
		ListAdapter rows = rows(open(new Intent().putExtra("value", "TRUE").putExtra("zip_code", "12345")));
		// fetchedOn was recorded while the request was made, so differing from the main thread
		// shows the fetch ran in the background.
		assertNotSame(Looper.getMainLooper().getThread(), fetchedOn);
		assertEquals(3, rows.getCount());
		assertEquals("Main Street Pharmacy", name(rows, 0));
		assertEquals("Corner Drug & Care", name(rows, 1));
		assertEquals("Riverside Chemists", name(rows, 2));
	}

	@Test
	public void byCoordinatesListsTheNearestFirst() throws Exception {
		// The value false selects the coordinate lookup, which the server answers nearest first
		// within 25 miles.
		ListAdapter rows = rows(open(new Intent().putExtra("value", "false").putExtra("latitude", 40.95).putExtra("longitude", -74.2)));
		assertNotSame(Looper.getMainLooper().getThread(), fetchedOn);
		assertEquals(5, rows.getCount());
		assertEquals("Hilltop Pharmacy", name(rows, 0));
		assertEquals("Main Street Pharmacy", name(rows, 4));
	}

	@Test
	public void anyOtherValueOnlyToastsAndBackCloses() {
		AndroidXMLParsingActivity list = open(new Intent().putExtra("value", "maybe"));
		// The toast appears during setup and no adapter is ever set, so nothing is awaited here.
		assertEquals("No Pharmacies Found", ShadowToast.getTextOfLatestToast());
		assertNull(list.getListAdapter());

		list.findViewById(R.id.addlist_back).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void tappingARowOpensItsDetails() throws Exception {
		AndroidXMLParsingActivity list = open(new Intent().putExtra("value", "true").putExtra("zip_code", "23456"));
		rows(list);
		ListView lv = list.getListView();
		// Position 1 picks the second pharmacy the server returns for zip 23456.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);

		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SingleMenuItemActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("Valley Care Pharmacy", detail.getStringExtra("Pharmacy"));
		assertEquals("3 Valley Way", detail.getStringExtra("Address"));
		assertEquals("Shelbyville", detail.getStringExtra("City"));
		assertEquals("(555) 010-3001", detail.getStringExtra("Phone"));
	}
}
