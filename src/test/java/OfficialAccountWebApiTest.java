/*
 * Runs the SDK against an in-process OfficialAccountServer started once on a free port under
 * module oa, so every test shares its in-memory data and id counter. Tests build entities, call
 * OfficialAccountWebApi and check both the results and that a 404 surfaces as NotFoundException.
 * authentication compares the Authorization header the server last recorded with the value each
 * mode should produce.
 */
import static org.junit.Assert.*;

import com.galrolin.j2sdk.OfficialAccountWebApi;
import com.galrolin.j2sdk.entity.*;

import java.net.ServerSocket;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.ws.rs.NotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;

public class OfficialAccountWebApiTest {
	static int port;
	static OfficialAccountWebApi api;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 makes the operating system pick a free port; the socket is closed at once so the
		// server can bind the same number.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		OfficialAccountServer.start(port, "oa");
		api = api(AuthenticationMode.OAUTH2);
	}

	static OfficialAccountWebApi api(AuthenticationMode mode) {
		return new OfficialAccountWebApi("localhost", "oa", port, new AuthenticationToken(mode, "user", "pass"));
	}

	static OfficialAccountEntity account(String account, String name) {
		OfficialAccountEntity entity = new OfficialAccountEntity();
		entity.setAccount(account);
		entity.setName(name);
		return entity;
	}

	@Test
	public void accounts() {
		api.createAccount(account("a", "A"));
		api.createAccount(account("b", "B"));
		api.updateAccount("a", account("a", "A2"));
		assertEquals("A2", api.getOfficialAccount("a").getName());
		// count is the total of matching accounts, 2, while the page holds one row; sorted by
		// account descending, b comes before a.
		OfficialAccountEntites page = api.getOfficialAccountEntites(0, 1, "account", "desc");
		assertEquals(2, (int) page.getCount());
		assertEquals("b", page.getList().get(0).getAccount());
		assertThrows(NotFoundException.class, () -> api.getOfficialAccount("c"));
	}

	@Test
	public void subscibes() {
		// Three subscribers of news match; sorted by subscriber descending and starting at the
		// second row, the page is expected to begin with bob, then ann.
		OfficialAccountSubscibeEntites page = api.getOfficialAccountSubscibes("news", 1, 5, "subscriber", "desc");
		assertEquals(3, (int) page.getCount());
		assertEquals("bob", page.getList().get(0).getSubscriber());
		assertEquals("ann", page.getList().get(1).getSubscriber());
	}

	@Test
	public void messages() {
		OAMessageEntity message = new OAMessageEntity();
		message.setAccount("news");
		// The posted message has no id; reading the response body gives the copy the server
		// stored, with the id it assigned.
		message = api.createOAMessage(message).readEntity(OAMessageEntity.class);
		Long id = message.getId();
		message.setContent("new");
		api.updateOAMessage("news", message);
		assertEquals("new", api.getOAMessage(id).getContent());
		// Only this test posts account messages, so news has exactly one.
		assertEquals(1, (int) api.getOAMessages("news", 0, 1, null, null).getCount());
		api.deleteOAMessage("news", id);
		assertThrows(NotFoundException.class, () -> api.getOAMessage(id));
	}

	static Long subscriberMessage(long createDate) {
		OASubscriberMessageEntity message = new OASubscriberMessageEntity();
		message.setToId("ann");
		message.setCreateDate(createDate);
		return api.createOASubscriberMessage(message).readEntity(OASubscriberMessageEntity.class).getId();
	}

	@Test
	public void subscriberMessages() {
		Long id = subscriberMessage(1000);
		subscriberMessage(5000);
		assertEquals(1000, api.getOASubscriberMessage(id).getCreateDate());
		// The window from 0 to 2000 takes the message dated 1000 but not the one dated 5000, so
		// one of the two matches.
		OASubscriberMessageEntities page = api.getOASubscriberMessages("ann", 0, 2000, 0, 9, null, null);
		assertEquals(1, (int) page.getCount());
		assertEquals(id, page.getList().get(0).getId());
		api.deleteOASubscriberMessage("ann", id);
		assertThrows(NotFoundException.class, () -> api.getOASubscriberMessage(id));
	}

	static String authorization(AuthenticationMode mode) {
		// Each mode gets its own client; the call's result is ignored and only the header the
		// server recorded for that request is returned.
		api(mode).getOfficialAccountSubscibes("news", 0, 1, null, null);
		return OfficialAccountServer.lastAuthorization;
	}

	@Test
	public void authentication() throws Exception {
		// The expected value is the Base64 of user:pass, the token's key and secret joined by a
		// colon.
		assertEquals("Basic dXNlcjpwYXNz", authorization(AuthenticationMode.BASIC_AUTH));
		assertEquals("SharedKey user:pass", authorization(AuthenticationMode.SHARED_SECRET_KEY));
		assertEquals("Bearer pass", authorization(AuthenticationMode.OAUTH2));
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec("pass".getBytes(), "HmacSHA256"));
		// The signed text is the method, a newline and the raw path including the module oa, with
		// no query string, as RestClient signs it.
		String signature = Base64.getEncoder().encodeToString(mac.doFinal("GET\n/oa/officialaccount/news/subscibes".getBytes()));
		assertEquals("HMAC user:" + signature, authorization(AuthenticationMode.HMAC));
	}
}
