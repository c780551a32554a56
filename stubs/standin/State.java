package standin;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;

/** In-memory state of the stand-in server, seeded from stubs/data.xml: accounts, companies, sessions. */
final class State {

    static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    static final class Account {
        String phone, password, pin, imageId, imagePhrase, roles, company, activationCode;
        String firstName, lastName, language, country, timeOffset;
        final Map<String, String> answers = new LinkedHashMap<>(); // secret question key -> answer
        String type = "Agent", addressCountry; // a registered customer: Subscriber and its address's country
        boolean active, temporary;
        int invalidatedTokens;
        Date lastSignOn;
    }

    static final class Company {
        String code, name, nodeRole, bankAccount, parent;
        long balance; // cents
        final List<Company> children = new ArrayList<>();
    }

    /** A recorded transaction of a company: what history, details and statements are built from. */
    static final class Txn {
        String id, type, status = "Successful", company, counterparty, reference, confirmation;
        long amount, fee; // cents, as history shows them: the paying side moves amount + fee, the paid side gets amount
        Date date = new Date();
        final Map<String, String> details = new LinkedHashMap<>(); // extra facts, e.g. a bill's authorization
    }

    /** A give-cash authorization code: the customer it was sent to and the amount to pay out. */
    static final class Authorization {
        String code, customer, firstName, lastName;
        long amount; // cents
        boolean used;
    }

    /** A biller of the pay-bill catalogue; its prompts' rules decide what it accepts. */
    static final class Biller {
        String sku, name, billType, legend;
        boolean dv, token; // asks a check digit (DV) / issues a token the agent types back
        final Map<String, Prompt> prompts = new LinkedHashMap<>(); // by key; _ACCOUNT_NUMBER = the account
    }

    static final class Prompt {
        String key, name, type, pattern;
    }

    /** An object an account keeps on the server (e.g. a saved recipient): its type and fields. */
    static final class ProfileObject {
        String id, type;
        final Map<String, String> fields = new LinkedHashMap<>();
    }

    /** An airtime seller (operator) and its products by id. */
    static final class Seller {
        String id, name, country, category;
        final Map<String, Product> products = new LinkedHashMap<>();
    }

    static final class Product {
        String id, name;
        long min, max; // cents
    }

    /** A send-money transfer method: its fee rule is the fee of the operation named by its id. */
    static final class SendMethod {
        String id, name, description;
        final List<Element> prompts = new ArrayList<>(); // <prompt key name type> with <choice value text>
    }

    /** A fee rule of the data file: fixed + percent of the amount. */
    static final class Fee {
        String type;
        long fixed; // cents
        BigDecimal percent;

        long of(long amount) {
            return fixed + percent.multiply(BigDecimal.valueOf(amount)).movePointLeft(2)
                    .setScale(0, RoundingMode.HALF_UP).longValueExact();
        }
    }

    final String operatorId, guid, currency;
    final Map<String, Fee> fees = new HashMap<>(); // by operation
    final Map<String, Txn> quotes = new HashMap<>(); // quoted, not yet committed transactions by id
    final List<Txn> history = new ArrayList<>(); // oldest first
    final Map<String, String> versions = new LinkedHashMap<>(); // sign-on trait name -> catalogue version
    final Map<String, Account> accounts = new LinkedHashMap<>(); // by phone
    final Map<String, Company> companies = new LinkedHashMap<>(); // by code
    final Map<String, String> questions = new LinkedHashMap<>(); // secret question key -> text
    final Map<String, Authorization> authorizations = new HashMap<>(); // by code
    final Map<String, Biller> billers = new LinkedHashMap<>(); // by SKU (the biller id)
    final Map<String, Seller> sellers = new LinkedHashMap<>(); // airtime sellers by id
    final List<String> outbox = new ArrayList<>(); // sent e-mails and SMS: "recipient: text"
    final Map<String, List<ProfileObject>> profileObjects = new HashMap<>(); // by owner phone
    final List<SendMethod> sendMethods = new ArrayList<>();
    private final Map<String, String> sessions = new HashMap<>(); // token -> phone ("" = guid system session)
    private int confirmations, quoteCount, profileObjectCount, recorded;

    State(File dataFile) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Element root = f.newDocumentBuilder().parse(dataFile).getDocumentElement();
        Element platform = StandInServer.child(root, "platform");
        operatorId = platform.getAttribute("operatorId");
        guid = platform.getAttribute("guid");
        currency = platform.getAttribute("currency");
        for (String v : new String[] {"pagoExpressBillersVersion", "airtimeSellersVersion", "airtimeProductsVersion"}) {
            versions.put(v, platform.getAttribute(v));
        }
        for (Element q : StandInServer.children(StandInServer.child(root, "questions"), "question")) {
            questions.put(q.getAttribute("key"), q.getAttribute("text"));
        }
        for (Element c : StandInServer.children(StandInServer.child(root, "companies"), "company")) {
            addCompany(c, null);
        }
        for (Element e : StandInServer.children(StandInServer.child(root, "fees"), "fee")) {
            Fee fee = new Fee();
            fee.type = e.getAttribute("type");
            fee.fixed = cents(e, "fixed");
            fee.percent = new BigDecimal(e.getAttribute("percent"));
            fees.put(e.getAttribute("operation"), fee);
        }
        for (Element e : StandInServer.children(StandInServer.child(root, "billers"), "biller")) {
            Biller b = new Biller();
            b.sku = e.getAttribute("sku");
            b.name = e.getAttribute("name");
            b.billType = e.getAttribute("billType");
            b.legend = e.getAttribute("legend");
            b.dv = Boolean.parseBoolean(e.getAttribute("dv"));
            b.token = Boolean.parseBoolean(e.getAttribute("token"));
            for (Element pe : StandInServer.children(e, "prompt")) {
                Prompt p = new Prompt();
                p.key = pe.getAttribute("key");
                p.name = pe.getAttribute("name");
                p.type = pe.getAttribute("type");
                p.pattern = pe.getAttribute("pattern");
                b.prompts.put(p.key, p);
            }
            billers.put(b.sku, b);
        }
        for (Element e : StandInServer.children(StandInServer.child(root, "sellers"), "seller")) {
            Seller s = new Seller();
            s.id = e.getAttribute("id");
            s.name = e.getAttribute("name");
            s.country = e.getAttribute("country");
            s.category = e.getAttribute("category");
            for (Element pe : StandInServer.children(e, "product")) {
                Product p = new Product();
                p.id = pe.getAttribute("id");
                p.name = pe.getAttribute("name");
                p.min = cents(pe, "min");
                p.max = cents(pe, "max");
                s.products.put(p.id, p);
            }
            sellers.put(s.id, s);
        }
        for (Element e : StandInServer.children(StandInServer.child(root, "agents"), "agent")) {
            Account a = new Account();
            a.phone = e.getAttribute("phone");
            a.password = e.getAttribute("password");
            a.pin = e.getAttribute("pin");
            a.active = Boolean.parseBoolean(e.getAttribute("active"));
            a.temporary = Boolean.parseBoolean(e.getAttribute("temporary"));
            a.imageId = e.getAttribute("imageId");
            a.imagePhrase = e.getAttribute("imagePhrase");
            a.roles = e.getAttribute("roles");
            a.company = e.getAttribute("company");
            a.activationCode = e.getAttribute("activationCode");
            a.firstName = e.getAttribute("firstName");
            a.lastName = e.getAttribute("lastName");
            a.language = e.getAttribute("language");
            a.country = e.getAttribute("country");
            a.timeOffset = e.getAttribute("timeOffset");
            if (!e.getAttribute("question").isEmpty()) {
                a.answers.put(e.getAttribute("question"), e.getAttribute("answer"));
            }
            a.invalidatedTokens = Integer.parseInt(e.getAttribute("invalidatedTokens"));
            a.lastSignOn = e.getAttribute("lastSignOn").isEmpty() ? null : parseDate(e.getAttribute("lastSignOn"));
            a.addressCountry = a.country;
            accounts.put(a.phone, a);
        }
        for (Element e : StandInServer.children(StandInServer.child(root, "profileObjects"), "profileObject")) {
            Map<String, String> fields = new LinkedHashMap<>();
            for (Element field : StandInServer.children(e, "field")) {
                fields.put(field.getAttribute("key"), field.getAttribute("value"));
            }
            addProfileObject(e.getAttribute("owner"), e.getAttribute("type"), fields);
        }
        for (Element e : StandInServer.children(StandInServer.child(root, "sendMethods"), "method")) {
            SendMethod m = new SendMethod();
            m.id = e.getAttribute("id");
            m.name = e.getAttribute("name");
            m.description = e.getAttribute("description");
            m.prompts.addAll(StandInServer.children(e, "prompt"));
            sendMethods.add(m);
        }
        for (Element e : StandInServer.children(StandInServer.child(root, "authorizations"), "authorization")) {
            Authorization au = new Authorization();
            au.code = e.getAttribute("code");
            au.customer = e.getAttribute("customer");
            au.firstName = e.getAttribute("firstName");
            au.lastName = e.getAttribute("lastName");
            au.amount = cents(e, "amount");
            au.used = Boolean.parseBoolean(e.getAttribute("used"));
            authorizations.put(au.code, au);
        }
        for (Element e : StandInServer.children(StandInServer.child(root, "history"), "txn")) {
            Txn t = new Txn(); // numbered apart (9xxxxx), so the transactions recorded later keep their numbers
            String n = String.valueOf(900001 + history.size());
            t.id = "TX" + n;
            t.reference = "REF" + n;
            t.confirmation = "CNF" + n;
            t.company = e.getAttribute("company");
            t.type = e.getAttribute("type");
            t.amount = cents(e, "amount");
            t.fee = cents(e, "fee");
            t.counterparty = e.getAttribute("counterparty");
            t.date = parseDate(e.getAttribute("date"));
            for (Element d : StandInServer.children(e, "detail")) {
                t.details.put(d.getAttribute("key"), d.getAttribute("value"));
            }
            history.add(t);
        }
    }

    private void addCompany(Element e, Company parent) {
        Company c = new Company();
        c.code = e.getAttribute("code");
        c.name = e.getAttribute("name");
        c.nodeRole = e.getAttribute("nodeRole");
        c.bankAccount = e.getAttribute("bankAccount");
        c.balance = cents(e, "balance");
        if (parent != null) {
            c.parent = parent.code;
            parent.children.add(c);
        }
        companies.put(c.code, c);
        for (Element child : StandInServer.children(e, "company")) {
            addCompany(child, c);
        }
    }

    /** The company and, when {@code recursive}, all its descendants (parents before children). */
    List<Company> tree(Company c, boolean recursive) {
        List<Company> out = new ArrayList<>();
        out.add(c);
        if (recursive) {
            for (Company child : c.children) {
                out.addAll(tree(child, true));
            }
        }
        return out;
    }

    /** Opens a session for an account phone, or for the guid system session when phone is "". */
    String newSession(String phone) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, phone);
        return token;
    }

    void endSession(String token) {
        sessions.remove(token);
    }

    boolean isSession(String token) {
        return token != null && sessions.containsKey(token);
    }

    /** The account of a user session; null for the guid session. Fails with MADE0010 for an unknown token. */
    Account sessionAccount(String token) {
        if (!isSession(token)) {
            throw new StandInServer.Fault("MADE0010", "Invalid session token");
        }
        return accounts.get(sessions.get(token));
    }

    boolean isGuidSession(String token) {
        return isSession(token) && sessions.get(token).isEmpty();
    }

    /** Records a transaction of the company, numbering its id, reference and confirmation. */
    Txn record(String company, String type, long amount, long fee, String counterparty) {
        Txn t = new Txn();
        t.company = company;
        t.type = type;
        t.amount = amount;
        t.fee = fee;
        t.counterparty = counterparty;
        t.id = "TX" + (100000 + ++recorded);
        t.reference = "REF" + (100000 + recorded);
        t.confirmation = nextConfirmationId();
        history.add(t);
        return t;
    }

    /** Quotes a transaction of the company by the operation's fee rule; commit or cancel takes it out. */
    Txn quote(String company, String operation, long amount) {
        Txn t = new Txn();
        t.company = company;
        t.type = fees.get(operation).type;
        t.amount = amount;
        t.fee = fees.get(operation).of(amount);
        t.id = "Q" + (100000 + ++quoteCount);
        quotes.put(t.id, t);
        return t;
    }

    /** Keeps an object for its owner under a new id. */
    ProfileObject addProfileObject(String owner, String type, Map<String, String> fields) {
        ProfileObject o = new ProfileObject();
        o.id = "PPO" + (100000 + ++profileObjectCount);
        o.type = type;
        o.fields.putAll(fields);
        profileObjects.computeIfAbsent(owner, k -> new ArrayList<>()).add(o);
        return o;
    }

    /** Fails with MADE0030 unless the PIN is the account's. */
    static void checkPin(Account a, String pin) {
        if (a == null || !a.pin.equals(pin)) {
            throw new StandInServer.Fault("MADE0030", "Wrong PIN");
        }
    }

    /** Takes the amount from the company's balance; fails with MADE0031 when the balance is too small. */
    static void debit(Company c, long amount) {
        if (c.balance < amount) {
            throw new StandInServer.Fault("MADE0031", "Insufficient balance");
        }
        c.balance -= amount;
    }

    String nextConfirmationId() {
        return "CNF" + (100000 + ++confirmations);
    }

    /** A decimal amount attribute of the data file (e.g. 10000.00) in cents. */
    private static long cents(Element e, String attribute) {
        return new BigDecimal(e.getAttribute(attribute)).movePointRight(2).longValueExact();
    }

    static String formatDate(Date d) {
        return new SimpleDateFormat(DATE_PATTERN).format(d);
    }

    static Date parseDate(String s) {
        try {
            return new SimpleDateFormat(DATE_PATTERN).parse(s);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Bad date in data file: " + s, e);
        }
    }
}
