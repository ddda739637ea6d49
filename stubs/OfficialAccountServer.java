// Stand-in for the official account server, which can't be had here: it keeps accounts and messages
// in memory, reads subscribers from stubs/subscribers.xml, and checks no credentials.
import com.galrolin.j2sdk.entity.*;

import java.beans.PropertyDescriptor;
import java.io.File;
import java.net.URI;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.ws.rs.*;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.*;
import javax.xml.bind.JAXB;

import com.sun.net.httpserver.HttpServer;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

@Path("/")
public class OfficialAccountServer {
	static final Map<String, OfficialAccountEntity> accounts = new ConcurrentSkipListMap<>();
	static final Map<Long, OAMessageEntity> messages = new ConcurrentSkipListMap<>();
	static final Map<Long, OASubscriberMessageEntity> subscriberMessages = new ConcurrentSkipListMap<>();
	static final AtomicLong ids = new AtomicLong();
	static List<OfficialAccountSubscibeEntity> subscribers;
	static volatile String lastAuthorization;

	public static HttpServer start(int port, String module) {
		subscribers = JAXB.unmarshal(new File("stubs/subscribers.xml"), OfficialAccountSubscibeEntites.class).getList();
		ResourceConfig config = new ResourceConfig(OfficialAccountServer.class).register((ContainerRequestFilter) request -> lastAuthorization = request.getHeaderString(HttpHeaders.AUTHORIZATION));
		return JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:" + port + "/" + module + "/"), config);
	}

	public static void main(String[] args) {
		start(Integer.parseInt(args[0]), args[1]);
		System.out.println("Serving http://localhost:" + args[0] + "/" + args[1] + "/");
	}

	/** The matches, sorted by the property that sortby names, and pageSize of them from startRow. */
	public static class Page {
		@QueryParam("startRow") int startRow;
		@QueryParam("pageSize") int pageSize;
		@QueryParam("sortby") String sortby;
		@QueryParam("order") String order;
		int count;

		<T> List<T> of(Collection<T> all, Predicate<T> match) {
			List<T> rows = all.stream().filter(match).collect(Collectors.toList());
			count = rows.size();
			if (sortby != null && !sortby.isEmpty()) {
				Comparator<T> byProperty = Comparator.comparing(row -> {
					try {
						return (Comparable<Object>) new PropertyDescriptor(sortby, row.getClass()).getReadMethod().invoke(row);
					} catch (Exception e) {
						throw new BadRequestException(e);
					}
				});
				rows.sort("desc".equals(order) ? byProperty.reversed() : byProperty);
			}
			return rows.subList(Math.min(startRow, rows.size()), Math.min(startRow + pageSize, rows.size()));
		}
	}

	static <T> T found(T entity) {
		return Optional.ofNullable(entity).orElseThrow(NotFoundException::new);
	}

	@POST @Path("officialaccount")
	public OfficialAccountEntity createAccount(OfficialAccountEntity account) {
		accounts.put(account.getAccount(), account);
		return account;
	}

	@PUT @Path("officialaccount/{account}")
	public void updateAccount(@PathParam("account") String id, OfficialAccountEntity account) {
		account.setAccount(id);
		found(accounts.replace(id, account));
	}

	@GET @Path("officialaccount")
	public OfficialAccountEntites getAccounts(@BeanParam Page page) {
		return new OfficialAccountEntites(page.of(accounts.values(), a -> true), page.count);
	}

	@GET @Path("officialaccount/{account}")
	public OfficialAccountEntity getAccount(@PathParam("account") String id) {
		return found(accounts.get(id));
	}

	@GET @Path("officialaccount/{account}/subscibes")
	public OfficialAccountSubscibeEntites getSubscibes(@PathParam("account") String id, @BeanParam Page page) {
		return new OfficialAccountSubscibeEntites(page.of(subscribers, s -> s.getAccount().equals(id)), page.count);
	}

	@POST @Path("oamessage")
	public OAMessageEntity createMessage(OAMessageEntity message) {
		message.setId(ids.incrementAndGet());
		messages.put(message.getId(), message);
		return message;
	}

	@PUT @Path("oamessage/{account}")
	public void updateMessage(@PathParam("account") String account, OAMessageEntity message) {
		message.setAccount(account);
		found(messages.replace(message.getId(), message));
	}

	@GET @Path("oamessage/{account}")
	public OAMessageEntites getMessages(@PathParam("account") String account, @BeanParam Page page) {
		return new OAMessageEntites(page.of(messages.values(), m -> m.getAccount().equals(account)), page.count);
	}

	@GET @Path("oamessage/oamessage/{messageId}")
	public OAMessageEntity getMessage(@PathParam("messageId") long id) {
		return found(messages.get(id));
	}

	@DELETE @Path("oamessage/{account}")
	public void deleteMessage(@QueryParam("messageId") long id) {
		found(messages.remove(id));
	}

	@POST @Path("oasubscribermessage")
	public OASubscriberMessageEntity createSubscriberMessage(OASubscriberMessageEntity message) {
		message.setId(ids.incrementAndGet());
		subscriberMessages.put(message.getId(), message);
		return message;
	}

	@GET @Path("oasubscribermessage/oasubscribermessage/{messageId}")
	public OASubscriberMessageEntity getSubscriberMessage(@PathParam("messageId") long id) {
		return found(subscriberMessages.get(id));
	}

	@GET @Path("oasubscribermessage/{toId}")
	public OASubscriberMessageEntities getSubscriberMessages(@PathParam("toId") String toId, @QueryParam("startDate") long startDate,
			@QueryParam("endDate") long endDate, @BeanParam Page page) {
		return new OASubscriberMessageEntities(page.of(subscriberMessages.values(),
				m -> m.getToId().equals(toId) && startDate <= m.getCreateDate() && m.getCreateDate() <= endDate), page.count);
	}

	@DELETE @Path("oasubscribermessage/{toId}")
	public void deleteSubscriberMessage(@QueryParam("messageId") long id) {
		found(subscriberMessages.remove(id));
	}
}
