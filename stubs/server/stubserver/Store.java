/*
 * Replacement of the lottery server that can't be had here: its in-memory store, seeded from
 * /seed.json (stubs/server-data). Tests read it through LotteryServer.store().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixsarex.lottery.bean.LotterySubmitInfo;
import com.ixsarex.lottery.util.CaculatePrizeUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Seed data plus what the server stores at run time. Callers synchronize on the instance. */
public class Store {

	public static class User {
		public String uid, userName, phone, password;
		public double balance;
	}

	public static class Session {
		public String id;
		public User user;
		public long created;
	}

	/** One bet number of an order: one row of queryNewBetRecordBySenqenceCode. */
	public static class Bet {
		public long productId;
		public String betNumber;
		public double betMoney, winMoney;
		public int lotteryResult, prizeNumLevel;
	}

	/** One submission (one sequence): one row of queryNewBetOrderBySubidBetTime. */
	public static class Order {
		public String sequenceCode, uid, agentedNumber = "", agentedRemark = "", periods, betTime, claimTime;
		public int exchangeState, orderSource;
		public String specialChances = "0";
		public List<Bet> bets = new ArrayList<>();
		/** true when it came in through subscribeLuckDrawBin, false for the seed's orders. */
		public transient boolean submitted;
		/** The packet as the project's GetSubmitInfo decoded it (submitted orders only). */
		public transient LotterySubmitInfo packet;
		public transient double amount;

		/** 0 to be announced, 1 nothing won, 2 won. */
		public int status() {
			boolean allLost = !bets.isEmpty();
			for (Bet b : bets) {
				if (b.lotteryResult == 2) return 2;
				if (b.lotteryResult != 1) allLost = false;
			}
			return allLost ? 1 : 0;
		}

		public double reward() {
			double sum = 0;
			for (Bet b : bets) sum += b.winMoney;
			return sum;
		}
	}

	public static class Draw {
		public String periods;
		/** productId -> drawn number */
		public Map<String, String> numbers = new LinkedHashMap<>();
	}

	public static class CurrentDraw {
		public String periods;
		public int nextMilliSeconds;
	}

	public static class Special {
		public String periods, productName, luckNumber;
	}

	public static class SpecialOrder {
		public String uid, periods, sequenceCode, betTime, specialChances, claimTime;
		public double amount, reward;
		public int status;
	}

	public static class Commission {
		public String uid, periods, buyPeriods, remark;
		public int orderCount, status;
		public double buyMoney, betMoney, winMoney, prizeMoney, presentMoney;
	}

	public static class RedPacket {
		public String uid, bonusId, validTime, inValidTime;
		public double amount;
		/** 1 unused, 2 used, 3 expired (the app's queryType). */
		public int type;
	}

	public static class Version {
		public int code;
		public String name, file;
	}

	public static class Photo {
		public int width, height;
		public String color;
	}

	// ---- seed ----
	public List<User> users = new ArrayList<>();
	public List<JsonObject> products = new ArrayList<>();
	public String salePeriod;
	public List<Draw> draws = new ArrayList<>();
	public CurrentDraw currentDraw;
	public List<Special> specialPeriods = new ArrayList<>();
	public List<SpecialOrder> specialOrders = new ArrayList<>();
	public List<Order> orders = new ArrayList<>();
	public List<Commission> commission = new ArrayList<>();
	public List<RedPacket> redPackets = new ArrayList<>();
	public double specialChanceUnit;
	public String commissionRemark = "";
	public Version version = new Version();
	public Photo motoPhoto = new Photo();

	// ---- run time ----
	public transient Map<String, Session> sessions = new LinkedHashMap<>();
	public transient Set<String> issuedSequences = new LinkedHashSet<>();

	public static Store load() {
		try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
			if (in == null) throw new IllegalStateException("seed.json is not on the class path");
			Store s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
			s.sessions = new LinkedHashMap<>();
			s.issuedSequences = new LinkedHashSet<>();
			for (Order o : s.orders) s.price(o);
			return s;
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public JsonObject product(long id) {
		for (JsonObject p : products) if (p.get("productId").getAsLong() == id) return p;
		return null;
	}

	public String productCode(long id) {
		JsonObject p = product(id);
		return p == null ? String.valueOf(id) : p.get("productCode").getAsString();
	}

	public double productNumber(long id, String field, double dflt) {
		JsonObject p = product(id);
		return p == null || !p.has(field) ? dflt : p.get(field).getAsDouble();
	}

	/** Tickets a bet number stands for, as the app counts them (its own CaculatePrizeUtil). */
	public static int count(String betNumber) {
		try {
			return new CaculatePrizeUtil().caculateBetNumSize(betNumber);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** What the order costs: tickets x amount x the product's discount, summed; sets the special chances. */
	public void price(Order o) {
		double sum = 0;
		for (Bet b : o.bets) sum += count(b.betNumber) * b.betMoney * discount(b.productId);
		o.amount = sum;
		if (specialChanceUnit > 0) o.specialChances = String.valueOf((long) (sum / specialChanceUnit));
	}

	public double discount(long productId) {
		double d = productNumber(productId, "luckDrawDiscount", 1);
		return d == 0 ? 1 : d;
	}

	public User user(String uid) {
		for (User u : users) if (u.uid.equals(uid)) return u;
		return null;
	}

	public Order order(String sequenceCode) {
		for (Order o : orders) if (o.sequenceCode.equals(sequenceCode)) return o;
		return null;
	}

	public Draw draw(String periods) {
		for (Draw d : draws) if (d.periods.equals(periods)) return d;
		return null;
	}

	public Special special(String periods) {
		for (Special s : specialPeriods) if (s.periods.equals(periods)) return s;
		return null;
	}
}
