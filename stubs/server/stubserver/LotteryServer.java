/*
 * Replacement of the lottery server that can't be had here. Written from the app's own calls
 * (../shared/notes/endpoints.md is its contract): the JDK's HTTP server on 127.0.0.1, in memory,
 * seeded from /seed.json (stubs/server-data), doing what each request implies.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixsarex.lottery.bean.LotterySubmitInfo;
import com.ixsarex.lottery.bean.OrderInfo;
import com.ixsarex.lottery.operate.GetSubmitInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Paths served: USER {@code /PalmHallServer_kl/} (and the red-packet base {@code /PalmHallServer/},
 * which serves the same actions), SPECIAL {@code /khl_special/}, ROOT {@code /lottery_open/...},
 * {@code /updateversion_kl/version.xml} and the moto photo {@code /PalmHallServer_kl/photo/<period>.png}.
 */
public class LotteryServer {

	/** Shared by every instance in the JVM, so no two servers hand out the same sequence. */
	private static final AtomicLong SEQUENCE = new AtomicLong();
	private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	private static final String JSON = "application/json;charset=UTF-8";
	private static final String TEXT = "text/plain;charset=UTF-8";
	private static final int HIDDEN_FROM = 80000;
	private static final long SPECIAL_PRODUCT = 88888;

	private final HttpServer http;
	private final ExecutorService pool;
	private final Store store = Store.load();
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private LotteryServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		pool = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "lottery-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a server on 127.0.0.1:port; 0 picks a free port. */
	public static LotteryServer start(int port) {
		try {
			return new LotteryServer(port);
		} catch (IOException e) {
			throw new IllegalStateException("cannot start the lottery server on port " + port, e);
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** "127.0.0.1:PORT", the form the app's ip_list preference takes. */
	public String getAddress() {
		return "127.0.0.1:" + getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	// ---- what tests read and set ----

	/** The whole store (seed and run-time data); synchronize on it when changing it. */
	public Store store() {
		return store;
	}

	/** Every order, the seed's and those submitted (Order.submitted), oldest first. */
	public List<Store.Order> orders() {
		synchronized (store) {
			return new ArrayList<>(store.orders);
		}
	}

	/** Only the orders that came in through subscribeLuckDrawBin. */
	public List<Store.Order> submittedOrders() {
		List<Store.Order> out = new ArrayList<>();
		for (Store.Order o : orders()) if (o.submitted) out.add(o);
		return out;
	}

	/** Codes of the products the app shows (id below 80000), in the order served. */
	public List<String> visibleProductNames() {
		List<String> out = new ArrayList<>();
		synchronized (store) {
			for (JsonObject p : store.products) {
				if (p.get("productId").getAsLong() < HIDDEN_FROM) out.add(p.get("productCode").getAsString());
			}
		}
		return out;
	}

	/** The period on sale (queryAllProduct's "period"). */
	public String salePeriod() {
		synchronized (store) {
			return store.salePeriod;
		}
	}

	/** Live sessions by id. */
	public Map<String, Store.Session> sessions() {
		synchronized (store) {
			return new LinkedHashMap<>(store.sessions);
		}
	}

	/** "METHOD path" of every request received, in order. */
	public List<String> requests() {
		synchronized (requests) {
			return new ArrayList<>(requests);
		}
	}

	/** The versionCode version.xml announces (the app's own is 1). */
	public void setVersion(int versionCode) {
		synchronized (store) {
			store.version.code = versionCode;
			store.version.name = versionCode + ".0";
		}
	}

	/** The draw viewCurrentPeriods reports; null periods means no draw in progress. */
	public void setCurrentDraw(String periods, int nextMilliSeconds) {
		synchronized (store) {
			if (periods == null) {
				store.currentDraw = null;
			} else {
				store.currentDraw = new Store.CurrentDraw();
				store.currentDraw.periods = periods;
				store.currentDraw.nextMilliSeconds = nextMilliSeconds;
			}
		}
	}

	/** The period on sale: queryAllProduct's "period" and the period of new orders. */
	public void setSalePeriod(String periods) {
		synchronized (store) {
			store.salePeriod = periods;
		}
	}

	/**
	 * Starts on args[0], else on the system property stubserver.port (handy under exec:java, where
	 * -Dexec.args would also reach the pom's aapt step), else on 8080; prints its address.
	 */
	public static void main(String[] args) throws InterruptedException {
		LotteryServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8080));
		System.out.println("Lottery server replacement listening on http://" + server.getAddress() + "/");
		System.out.println("  user base http://" + server.getAddress() + "/PalmHallServer_kl/, red packets http://"
				+ server.getAddress() + "/PalmHallServer/, special /khl_special/, draws /lottery_open/, /updateversion_kl/version.xml");
		for (Store.User u : server.store.users) {
			System.out.println("  user " + u.userName + " / phone " + u.phone + " / uid " + u.uid + ", password " + u.password);
		}
		Thread.currentThread().join();
	}

	// ---- HTTP plumbing ----

	private static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	private static Reply json(JsonElement e) {
		return new Reply(200, JSON, GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
	}

	private static Reply text(int status, String s) {
		return new Reply(status, TEXT, s.getBytes(StandardCharsets.UTF_8));
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			requests.add(ex.getRequestMethod() + " " + path);
			Reply r;
			try {
				synchronized (store) {
					r = route(ex, path, body);
				}
			} catch (RuntimeException e) {
				r = text(500, "server error: " + e);
			}
			ex.getResponseHeaders().set("Content-Type", r.type);
			ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
			if (r.body.length > 0) ex.getResponseBody().write(r.body);
		} finally {
			ex.close();
		}
	}

	private Reply route(HttpExchange ex, String path, byte[] body) {
		Map<String, String> p = form(ex.getRequestURI().getRawQuery());
		Store.Session s = session(ex);
		if (path.startsWith("/PalmHallServer_kl/photo/") && path.endsWith(".png")) {
			return photo(path.substring("/PalmHallServer_kl/photo/".length(), path.length() - 4));
		}
		String a = strip(path, "/PalmHallServer_kl/", "/PalmHallServer/");
		if (a != null) {
			if (a.equals("coodraw/subscribeLuckDrawBin.action")) return submit(s, body);
			p.putAll(form(new String(body, StandardCharsets.UTF_8)));
			switch (a) {
			case "login/userLogin!login.action": return login(p);
			case "login/userLogin!getSessionInfo.action": return s == null ? text(200, "none") : json(userJson(s.user));
			case "login/userLogin!logout.action": return logout(s);
			case "coodraw/coodraw!queryAllProduct.action": return products();
			case "coodraw/coodraw!getSubscribeSequenceId.action": return sequenceId(s);
			case "coodraw/coodraw!queryNewBetRecordBySenqenceCode.action": return records(p);
			case "coodraw/coodraw!queryLuckdrawAllPeriods.action": return periods();
			case "coodraw/coodraw!queryNewBetOrderBySubidBetTime.action": return orders(p);
			case "coodraw/coodraw!queryLuckNumberRecordByPeriods.action": return luckNumbers(p);
			case "coodraw/coodraw!exchangePrize.action": return exchangePrize(s, p);
			case "coodraw/bonusInfoList.action": return redPackets(p);
			default: return text(404, "no such action: " + path);
			}
		}
		a = strip(path, "/khl_special/");
		if (a != null) {
			p.putAll(form(new String(body, StandardCharsets.UTF_8)));
			switch (a) {
			case "special!querySpecialPeriods.action": return specialPeriods();
			case "special!queryNewBetOrderBySubidBetTime.action": return specialOrders(p);
			case "special!queryLotteryResultByPeriods.action": return specialResults(p);
			case "dividend/queryDividendRecord.action": return dividend(p);
			default: return text(404, "no such action: " + path);
			}
		}
		if (path.equals("/lottery_open/viewCurrentPeriods")) return currentPeriods();
		if (path.startsWith("/lottery_open/viewAward/")) return award(path.substring("/lottery_open/viewAward/".length()));
		if (path.equals("/updateversion_kl/version.xml")) return versionXml();
		return text(404, "not found: " + path);
	}

	private static String strip(String path, String... prefixes) {
		for (String prefix : prefixes) if (path.startsWith(prefix)) return path.substring(prefix.length());
		return null;
	}

	/** application/x-www-form-urlencoded pairs; a bare name (a null value from the app) gives "". */
	private static Map<String, String> form(String s) {
		Map<String, String> out = new HashMap<>();
		if (s == null || s.isEmpty()) return out;
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return out;
	}

	/** The live session named by cookie sessionid1 or JSESSIONID, if any. */
	private Store.Session session(HttpExchange ex) {
		List<String> cookies = ex.getRequestHeaders().get("Cookie");
		if (cookies == null) return null;
		for (String header : cookies) {
			for (String part : header.split("[;,]")) {
				String[] kv = part.trim().split("=", 2);
				if (kv.length == 2 && (kv[0].equals("sessionid1") || kv[0].equals("JSESSIONID"))) {
					Store.Session s = store.sessions.get(kv[1].trim());
					if (s != null) return s;
				}
			}
		}
		return null;
	}

	private static String str(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null ? "" : v.trim();
	}

	private static long num(String s, long dflt) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	/** Whole amounts as integers (100, not 100.0), the rest as decimals. */
	private static JsonPrimitive money(double d) {
		return d == Math.rint(d) && Math.abs(d) < 1e15 ? new JsonPrimitive((long) d) : new JsonPrimitive(d);
	}

	private static JsonElement orNull(String s) {
		return s == null ? JsonNull.INSTANCE : new JsonPrimitive(s);
	}

	private static <T> List<T> page(List<T> all, Map<String, String> p) {
		long page = Math.max(1, num(str(p, "page"), 1));
		long size = num(str(p, "pageSize"), Integer.MAX_VALUE);
		if (size < 1) size = Integer.MAX_VALUE;
		long from = (page - 1) * size;
		if (from >= all.size()) return new ArrayList<>();
		return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	// ---- login, session, logout (E1-E3) ----

	private static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : d) hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private Reply login(Map<String, String> p) {
		String name = str(p, "userName"), type = str(p, "signType");
		Store.User user = null;
		for (Store.User u : store.users) {
			boolean byUid = u.uid.equals(name), byPhone = u.phone.equals(name), byName = u.userName.equals(name);
			if (type.equals("1") ? byUid : type.equals("2") ? byPhone : type.equals("3") ? byName : (byUid || byPhone || byName)) {
				user = u;
			}
		}
		JsonObject o = new JsonObject();
		if (user == null || !md5(user.password + "McWiLL").equalsIgnoreCase(str(p, "password"))) {
			o.addProperty("result", 1);
			o.addProperty("msgInfo", "user name or password error");
			return json(o);
		}
		Store.Session s = new Store.Session();
		s.id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		s.user = user;
		s.created = System.currentTimeMillis();
		store.sessions.put(s.id, s);
		o.addProperty("result", 0);
		for (Map.Entry<String, JsonElement> e : userJson(user).entrySet()) o.add(e.getKey(), e.getValue());
		o.addProperty("JSESSIONID", s.id);
		o.addProperty("serverIpList", getAddress());
		return json(o);
	}

	private static JsonObject userJson(Store.User u) {
		JsonObject o = new JsonObject();
		o.addProperty("userName", u.userName);
		o.addProperty("cootelPhone", u.phone);
		o.addProperty("uid", u.uid);
		JsonObject account = new JsonObject();
		account.add("balance", money(u.balance));
		o.add("accountMap", account);
		return o;
	}

	private Reply logout(Store.Session s) {
		if (s == null) return text(200, "1");
		store.sessions.remove(s.id);
		return text(200, "0");
	}

	// ---- products, sequences, the order packet, records by sequence (E4-E7) ----

	private Reply products() {
		JsonObject o = new JsonObject();
		JsonArray list = new JsonArray();
		for (JsonObject product : store.products) list.add(product.deepCopy());
		o.add("luckDrawProductList", list);
		o.addProperty("period", store.salePeriod);
		return json(o);
	}

	/** yyyyMMddHHmm + a 6-digit counter: 18 digits, as the 9-byte packet field holds. */
	private Reply sequenceId(Store.Session s) {
		JsonObject o = new JsonObject();
		String seq = "";
		if (s != null) {
			do {
				seq = now("yyyyMMddHHmm") + String.format("%06d", SEQUENCE.incrementAndGet() % 1000000);
			} while (store.issuedSequences.contains(seq) || store.order(seq) != null);
			store.issuedSequences.add(seq);
		}
		o.addProperty("sequenceId", seq);
		return json(o);
	}

	private JsonObject submitReply(int result, String msg, String seq) {
		JsonObject o = new JsonObject();
		o.addProperty("result", result);
		o.addProperty("msgInfo", msg);
		o.addProperty("sequenceCode", seq == null ? "" : seq);
		o.addProperty("periods", store.salePeriod);
		o.addProperty("requestTime", Long.parseLong(now("yyyyMMddHHmmss")));
		return o;
	}

	/** The app's notation for a decoded bet number: "AA123", "12AAAx", "12345-12399", "12w45". */
	private static String notation(String decoded) {
		String s = decoded == null ? "" : decoded;
		if (s.endsWith("xaaa")) s = s.substring(0, s.length() - 4) + "aaax";
		return s.replace('a', 'A');
	}

	private Reply submit(Store.Session s, byte[] body) {
		if (s == null) {
			JsonObject o = new JsonObject();
			o.addProperty("loginFlag", 1);
			o.addProperty("url", "login/userLogin!login.action");
			return json(o);
		}
		LotterySubmitInfo info;
		try {
			info = GetSubmitInfo.getSubmitInfo(body, false);
		} catch (RuntimeException e) {
			info = null;
		}
		if (info == null || info.getOrderInfo() == null || info.getOrderInfo().isEmpty()) {
			return json(submitReply(8005, "the packet does not decode or fails its check byte", null));
		}
		String seq = info.getSeqCode();
		if (store.order(seq) != null) return json(submitReply(8032, "sequence already used", seq));
		if (!store.issuedSequences.contains(seq)) return json(submitReply(8032, "sequence not issued", seq));
		if (!s.user.uid.equals(info.getUserID())) return json(submitReply(8008, "subscriber does not match the session", seq));

		Store.Order order = new Store.Order();
		order.sequenceCode = seq;
		order.uid = s.user.uid;
		order.agentedNumber = info.getAgentNumber() == null ? "" : info.getAgentNumber();
		order.orderSource = info.getOrderSource();
		order.periods = store.salePeriod;
		order.betTime = now("yyyy-MM-dd HH:mm:ss");
		order.submitted = true;
		order.packet = info;
		for (OrderInfo item : info.getOrderInfo()) {
			JsonObject product = store.product(item.getProductID());
			if (product == null) return json(submitReply(8000, "no product " + item.getProductID(), seq));
			double money = item.getBetAmount();
			if (money % 100 != 0 || money < product.get("minMoney").getAsDouble() || money > product.get("maxMoney").getAsDouble()) {
				return json(submitReply(8001, "amount " + money + " out of range", seq));
			}
			Store.Bet bet = new Store.Bet();
			bet.productId = item.getProductID();
			bet.betNumber = notation(item.getBetNumber());
			bet.betMoney = money;
			if (Store.count(bet.betNumber) < 1) return json(submitReply(8007, "invalid lucky number " + bet.betNumber, seq));
			order.bets.add(bet);
		}
		store.price(order);
		if (order.amount > s.user.balance) return json(submitReply(8014, "balance not sufficient", seq));
		s.user.balance -= order.amount;
		store.orders.add(order);

		JsonObject o = submitReply(0, "ok", seq);
		o.addProperty("productCode", store.productCode(order.bets.get(0).productId));
		o.add("woffMoney", money(order.amount));
		o.add("basicWoffAmt", money(order.amount));
		o.addProperty("subscriberId", s.user.uid);
		o.addProperty("userName", s.user.userName);
		o.addProperty("phoneNO", order.agentedNumber);
		o.addProperty("orderId", seq);
		o.addProperty("sessionId", "29_0_" + store.orders.size() + "_" + now("yyyyMMdd_HHmmssSSS"));
		long chances = num(order.specialChances, 0);
		o.addProperty("pclLtns", "special:" + (chances > 0 ? 1 : 0) + ",t:" + chances);
		return json(o);
	}

	private Reply records(Map<String, String> p) {
		Store.Order o = store.order(str(p, "sequenceCode"));
		JsonArray out = new JsonArray();
		if (o == null) return json(out);
		for (Store.Bet b : page(o.bets, p)) {
			JsonObject r = new JsonObject();
			r.addProperty("sequenceCode", o.sequenceCode);
			r.addProperty("subsId", Long.parseLong(o.uid));
			r.addProperty("periods", o.periods);
			r.addProperty("betTime", o.betTime);
			r.addProperty("productId", b.productId);
			r.addProperty("productName", store.productCode(b.productId));
			r.addProperty("betNumber", b.betNumber);
			r.add("betMoney", money(b.betMoney));
			r.add("winMoney", money(b.winMoney));
			r.add("discount", money(store.discount(b.productId)));
			r.addProperty("deductBetCount", Store.count(b.betNumber));
			r.addProperty("lotteryResult", b.lotteryResult);
			r.addProperty("prizeNumLevel", b.prizeNumLevel);
			r.addProperty("grantStatus", 1);
			r.addProperty("exchangeState", o.exchangeState);
			r.addProperty("agentedNumber", o.agentedNumber);
			r.addProperty("agentedRemark", o.agentedRemark);
			r.add("claimTime", orNull(o.claimTime));
			out.add(r);
		}
		return json(out);
	}

	// ---- periods, orders by user, drawn numbers, the claim (E8-E11) ----

	private Reply periods() {
		TreeSet<String> all = new TreeSet<>(Collections.reverseOrder());
		for (Store.Draw d : store.draws) all.add(d.periods);
		if (store.currentDraw != null) all.add(store.currentDraw.periods);
		if (store.salePeriod != null) all.add(store.salePeriod);
		JsonArray out = new JsonArray();
		for (String period : all) out.add(period);
		return json(out);
	}

	private Reply orders(Map<String, String> p) {
		String uid = str(p, "subsId"), periods = str(p, "periods"), status = str(p, "status");
		List<Store.Order> hits = new ArrayList<>();
		for (Store.Order o : store.orders) {
			if (o.uid.equals(uid) && (periods.isEmpty() || o.periods.equals(periods))
					&& (status.isEmpty() || String.valueOf(o.status()).equals(status))) {
				hits.add(o);
			}
		}
		hits.sort(Comparator.comparing((Store.Order o) -> o.betTime).reversed());
		JsonArray out = new JsonArray();
		for (Store.Order o : page(hits, p)) {
			JsonObject r = new JsonObject();
			r.addProperty("betTime", o.betTime);
			r.addProperty("agentedNumber", o.agentedNumber);
			r.add("amount", money(o.amount));
			r.add("reward", money(o.reward()));
			r.addProperty("specialChances", o.specialChances);
			r.addProperty("status", o.status());
			r.add("claimTime", orNull(o.claimTime));
			r.addProperty("sequenceCode", o.sequenceCode);
			r.addProperty("periods", o.periods);
			out.add(r);
		}
		return json(out);
	}

	private JsonArray drawnNumbers(Store.Draw d, boolean hideInternal, String nameKey) {
		JsonArray out = new JsonArray();
		for (Map.Entry<String, String> e : d.numbers.entrySet()) {
			long id = Long.parseLong(e.getKey());
			if (hideInternal && id >= HIDDEN_FROM) continue;
			JsonObject r = new JsonObject();
			if (!hideInternal) r.addProperty("productId", id);
			r.addProperty(nameKey, store.productCode(id));
			r.addProperty("luckNumber", e.getValue());
			out.add(r);
		}
		return out;
	}

	private Reply luckNumbers(Map<String, String> p) {
		Store.Draw d = store.draw(str(p, "periods"));
		return json(d == null ? new JsonArray() : drawnNumbers(d, false, "productName"));
	}

	/** OperResult: 0 done, 100001 no such order, 100002 not drawn, 100003 already exchanged. */
	private Reply exchangePrize(Store.Session s, Map<String, String> p) {
		JsonObject o = new JsonObject();
		Store.Order order = store.order(str(p, "sequenceCode"));
		int result;
		String msg;
		if (s == null) {
			result = 255; msg = "not signed in";
		} else if (order == null || !order.uid.equals(s.user.uid)) {
			result = 100001; msg = "no subscription info";
		} else if (order.status() == 0) {
			result = 100002; msg = "not drawn yet";
		} else if (order.exchangeState == 1) {
			result = 100003; msg = "already exchanged";
		} else if (order.status() != 2) {
			result = 100004; msg = "nothing won";
		} else {
			order.exchangeState = 1;
			order.claimTime = now("yyyy-MM-dd HH:mm:ss");
			s.user.balance += order.reward();
			result = 0; msg = "ok";
		}
		o.addProperty("result", result);
		o.addProperty("msgInfo", msg);
		return json(o);
	}

	// ---- red packets (E18) ----

	private Reply redPackets(Map<String, String> p) {
		String uid = str(p, "uid");
		long type = num(str(p, "queryType"), 0);
		JsonObject o = new JsonObject();
		JsonArray list = new JsonArray();
		for (Store.RedPacket r : store.redPackets) {
			if (r.uid.equals(uid) && r.type == type) {
				JsonObject j = new JsonObject();
				j.addProperty("bonusId", r.bonusId);
				j.add("amount", money(r.amount));
				j.addProperty("validTime", r.validTime);
				j.addProperty("inValidTime", r.inValidTime);
				list.add(j);
			}
		}
		o.addProperty("resultCode", type >= 1 && type <= 3 ? 0 : 1);
		o.addProperty("bonusPacketCount", list.size());
		o.add("bonusIdList", list);
		return json(o);
	}

	// ---- special draw and commission (E12-E15) ----

	private Reply specialPeriods() {
		JsonArray out = new JsonArray();
		for (Store.Special sp : store.specialPeriods) out.add(SPECIAL_PRODUCT + "*" + sp.periods);
		return json(out);
	}

	private Reply specialOrders(Map<String, String> p) {
		long product = num(str(p, "productId"), SPECIAL_PRODUCT);
		String uid = str(p, "subsId"), periods = str(p, "periods"), status = str(p, "status");
		List<Store.SpecialOrder> hits = new ArrayList<>();
		for (Store.SpecialOrder o : store.specialOrders) {
			if (product == SPECIAL_PRODUCT && o.uid.equals(uid) && (periods.isEmpty() || o.periods.equals(periods))
					&& (status.isEmpty() || String.valueOf(o.status).equals(status))) {
				hits.add(o);
			}
		}
		hits.sort(Comparator.comparing((Store.SpecialOrder o) -> o.betTime).reversed());
		JsonArray out = new JsonArray();
		for (Store.SpecialOrder o : page(hits, p)) {
			JsonObject r = new JsonObject();
			r.addProperty("betTime", o.betTime);
			r.add("amount", money(o.amount));
			r.add("reward", money(o.reward));
			r.addProperty("specialChances", o.specialChances);
			r.addProperty("status", o.status);
			r.add("claimTime", orNull(o.claimTime));
			r.addProperty("sequenceCode", o.sequenceCode);
			out.add(r);
		}
		return json(out);
	}

	private Reply specialResults(Map<String, String> p) {
		long product = num(str(p, "productId"), 0);
		Store.Special sp = store.special(str(p, "periods"));
		JsonArray out = new JsonArray();
		if (sp != null && (product == 0 || product == SPECIAL_PRODUCT)) {
			JsonObject r = new JsonObject();
			r.addProperty("id", store.specialPeriods.indexOf(sp) + 1);
			r.addProperty("periods", sp.periods);
			r.addProperty("productId", SPECIAL_PRODUCT);
			r.addProperty("productName", sp.productName);
			r.addProperty("luckNumber", sp.luckNumber);
			r.addProperty("lotteryOpenStatus", 1);
			r.addProperty("prizeNumLevel", 1);
			out.add(r);
		}
		return json(out);
	}

	/** The seed's rows for the user and day, a row per period for orders submitted here, and a totals row (status 3). */
	private Reply dividend(Map<String, String> p) {
		String uid = str(p, "subsId"), day = str(p, "periods");
		List<Store.Commission> rows = new ArrayList<>();
		for (Store.Commission c : store.commission) {
			if (c.uid.equals(uid) && c.periods.equals(day)) rows.add(c);
		}
		Map<String, Store.Commission> fresh = new LinkedHashMap<>();
		for (Store.Order o : store.orders) {
			if (!o.submitted || !o.uid.equals(uid) || day.isEmpty() || !o.periods.startsWith(day)) continue;
			Store.Commission c = fresh.computeIfAbsent(o.periods, k -> new Store.Commission());
			c.uid = uid;
			c.periods = day;
			c.buyPeriods = o.periods;
			c.status = store.draw(o.periods) == null ? 2 : 0;
			c.remark = c.status == 2 ? "pending" : "paid";
			c.orderCount++;
			c.buyMoney += o.amount;
			c.betMoney += o.amount;
			c.winMoney += o.reward();
			c.prizeMoney += o.reward();
			for (Store.Bet b : o.bets) {
				c.presentMoney += Store.count(b.betNumber) * b.betMoney * store.discount(b.productId)
						* store.productNumber(b.productId, "commissionRatio", 0) / 100;
			}
		}
		rows.addAll(fresh.values());
		JsonObject o = new JsonObject();
		if (rows.isEmpty()) {
			o.addProperty("retCode", 10502);
			o.addProperty("retMsg", "no commission for " + day);
			o.add("responseInfo", JsonNull.INSTANCE);
			return json(o);
		}
		Store.Commission total = new Store.Commission();
		total.periods = day;
		total.buyPeriods = day;
		total.status = 3;
		total.remark = store.commissionRemark;
		JsonArray list = new JsonArray();
		for (Store.Commission c : rows) {
			total.orderCount += c.orderCount;
			total.buyMoney += c.buyMoney;
			total.betMoney += c.betMoney;
			total.winMoney += c.winMoney;
			total.prizeMoney += c.prizeMoney;
			total.presentMoney += c.presentMoney;
			list.add(commissionJson(c, uid));
		}
		list.add(commissionJson(total, uid));
		o.addProperty("retCode", 0);
		o.addProperty("retMsg", "ok");
		o.add("responseInfo", list);
		return json(o);
	}

	private static JsonObject commissionJson(Store.Commission c, String uid) {
		JsonObject r = new JsonObject();
		r.addProperty("subsId", num(uid, 0));
		r.addProperty("periods", c.periods);
		r.addProperty("buyPeriods", c.buyPeriods);
		r.addProperty("orderCount", c.orderCount);
		r.add("buyMoney", money(c.buyMoney));
		r.add("betMoney", money(c.betMoney));
		r.add("winMoney", money(c.winMoney));
		r.add("prizeMoney", money(c.prizeMoney));
		r.add("presentMoney", money(Math.round(c.presentMoney * 100) / 100.0));
		r.addProperty("status", c.status);
		r.addProperty("remark", c.remark == null ? "" : c.remark);
		return r;
	}

	// ---- current draw and award (E16, E17) ----

	private Reply currentPeriods() {
		Store.CurrentDraw cd = store.currentDraw;
		return cd == null ? noDraw("no draw in progress") : award(cd.periods);
	}

	private Reply award(String periods) {
		Store.CurrentDraw cd = store.currentDraw;
		boolean current = cd != null && cd.periods.equals(periods);
		Store.Draw d = store.draw(periods);
		if (d == null && !current) return noDraw("no draw for " + periods);
		JsonObject info = new JsonObject();
		info.addProperty("periods", periods);
		info.addProperty("nextMilliSeconds", current ? Math.max(0, cd.nextMilliSeconds) : 0);
		info.add("openNumberInfoList", d == null ? JsonNull.INSTANCE : drawnNumbers(d, true, "productName"));
		JsonObject o = new JsonObject();
		o.addProperty("retCode", 0);
		o.addProperty("retMsg", "ok");
		o.add("responseInfo", info);
		return json(o);
	}

	private static Reply noDraw(String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("retCode", 1);
		o.addProperty("retMsg", msg);
		return json(o);
	}

	// ---- version.xml and the moto photo (X2, X1) ----

	private Reply versionXml() {
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><update><version>" + store.version.code + "</version><name>"
				+ store.version.name + "</name><url>http://" + getAddress() + "/updateversion_kl/" + store.version.file
				+ "</url></update>";
		return new Reply(200, "text/xml;charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	/** A solid-colour PNG, drawn here, for each special period; 404 for any other name. */
	private Reply photo(String periods) {
		if (store.special(periods) == null) return text(404, "no photo for " + periods);
		Store.Photo ph = store.motoPhoto;
		BufferedImage img = new BufferedImage(Math.max(1, ph.width), Math.max(1, ph.height), BufferedImage.TYPE_INT_RGB);
		int rgb = Color.decode(ph.color == null ? "#B22222" : ph.color).getRGB();
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, rgb);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", png);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new Reply(200, "image/png", png.toByteArray());
	}
}
