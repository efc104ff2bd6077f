package com.elvaro.xmlparsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.welvaDor.xmlparsing.R;

import java.nio.file.Paths;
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

	@BeforeClass
	public static void startLocator() throws Exception {
		server = RxLocatorServer.start(0, Paths.get("stubs/rxlocator/pharmacies.csv"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
	}

	@AfterClass
	public static void stopLocator() {
		server.stop(0);
	}

	static AndroidXMLParsingActivity open(Intent intent) {
		Intent in = intent.setClassName(RuntimeEnvironment.getApplication(), AndroidXMLParsingActivity.class.getName());
		return Robolectric.buildActivity(AndroidXMLParsingActivity.class, in).setup().get();
	}

	static String name(ListAdapter adapter, int position) {
		return ((Map<?, ?>) adapter.getItem(position)).get("Pharmacy").toString();
	}

	@Test
	public void byZipListsThatZipsPharmacies() {
		ListAdapter rows = open(new Intent().putExtra("value", "TRUE").putExtra("zip_code", "12345")).getListAdapter();
		assertEquals(3, rows.getCount());
		assertEquals("Main Street Pharmacy", name(rows, 0));
		assertEquals("Corner Drug & Care", name(rows, 1));
		assertEquals("Riverside Chemists", name(rows, 2));
	}

	@Test
	public void byCoordinatesListsTheNearestFirst() {
		ListAdapter rows = open(new Intent().putExtra("value", "false").putExtra("latitude", 40.95).putExtra("longitude", -74.2)).getListAdapter();
		assertEquals(5, rows.getCount());
		assertEquals("Hilltop Pharmacy", name(rows, 0));
		assertEquals("Main Street Pharmacy", name(rows, 4));
	}

	@Test
	public void anyOtherValueOnlyToastsAndBackCloses() {
		AndroidXMLParsingActivity list = open(new Intent().putExtra("value", "maybe"));
		assertEquals("No Pharmacies Found", ShadowToast.getTextOfLatestToast());
		assertNull(list.getListAdapter());

		list.findViewById(R.id.addlist_back).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void tappingARowOpensItsDetails() {
		ListView lv = open(new Intent().putExtra("value", "true").putExtra("zip_code", "23456")).getListView();
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);

		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SingleMenuItemActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("Valley Care Pharmacy", detail.getStringExtra("Pharmacy"));
		assertEquals("3 Valley Way", detail.getStringExtra("Address"));
		assertEquals("Shelbyville", detail.getStringExtra("City"));
		assertEquals("(555) 010-3001", detail.getStringExtra("Phone"));
	}
}
