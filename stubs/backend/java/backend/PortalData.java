/*
 * Part of the stand-in for the party-building portal's backend (the real one can't be had): the
 * in-memory data, seeded from stubs/backend/data/seed.txt (its header describes the lines), and the
 * rules every reply is computed by. Changes (password, questions, replies, completions, sessions)
 * live only in memory.
 */
package backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PortalData {

    static final int PAGE_SIZE = 10;
    /** Lists whose items can be completed through studyCourse, with the item kind they give. */
    private static final Map<String, String> STUDY_KINDS = new HashMap<>();

    static {
        STUDY_KINDS.put("ZYWJ", "1");
        STUDY_KINDS.put("ZSKT", "1");
        STUDY_KINDS.put("WSP", "2");
        STUDY_KINDS.put("LDJH", "3");
        STUDY_KINDS.put("DZDG", "3");
    }

    static final class User {
        String id, username, password, name, type;
    }

    static final class Item {
        String list, id, title, createDate, relaPath, thumb, content;
        int courseDate, points;
    }

    static final class Person {
        String id, name, photo, createDate, intro;
    }

    static final class Menu {
        String id, name, parent;
    }

    static final class Question {
        String id, ddbId, name, content, createDate;
        final List<Reply> replies = new ArrayList<>();
    }

    static final class Reply {
        String id, name, content, createDate;
    }

    static final class ExamRecord {
        String id, userId, examId, createDate;
        int score;
    }

    static final class Completion {
        String id, userId, key, title, type, createDate;
        int points;
    }

    /** One day's push: the item, its kind (1 file, 2 video, 3 speech, 4 exam) and the push id. */
    static final class Push {
        Item item;
        String type, idB;
        LocalDate date;
    }

    final Map<String, String> settings = new HashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<String, Item> items = new LinkedHashMap<>();
    final List<Person> persons = new ArrayList<>();
    final List<Menu> menus = new ArrayList<>();
    final List<Question> questions = new ArrayList<>();
    final List<ExamRecord> examRecords = new ArrayList<>();
    /** The rotation of daily study pushes: item id and kind. */
    final List<String[]> pushes = new ArrayList<>();
    final List<Completion> completions = new ArrayList<>();
    final Map<String, String> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    static PortalData load(File seed) throws IOException {
        PortalData d = new PortalData();
        for (String line : Files.readAllLines(seed.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = Arrays.copyOf(line.split("\\|", -1), 11);
            for (int i = 0; i < f.length; i++) {
                f[i] = f[i] == null ? "" : f[i].trim();
            }
            switch (f[0]) {
                case "setting":
                    d.settings.put(f[1], f[2]);
                    break;
                case "user": {
                    User u = new User();
                    u.id = f[1]; u.username = f[2]; u.password = f[3]; u.name = f[4]; u.type = f[5];
                    d.users.add(u);
                    break;
                }
                case "item": {
                    Item it = new Item();
                    it.list = f[1]; it.id = f[2]; it.title = f[3]; it.createDate = f[4]; it.relaPath = f[5];
                    it.courseDate = toInt(f[6], 0); it.points = toInt(f[7], 0); it.thumb = f[8]; it.content = f[9];
                    d.items.put(it.id, it);
                    break;
                }
                case "person": {
                    Person p = new Person();
                    p.id = f[1]; p.name = f[2]; p.photo = f[3]; p.createDate = f[4]; p.intro = f[5];
                    d.persons.add(p);
                    break;
                }
                case "menu": {
                    Menu m = new Menu();
                    m.id = f[1]; m.name = f[2]; m.parent = f[3];
                    d.menus.add(m);
                    break;
                }
                case "question": {
                    Question q = new Question();
                    q.id = f[1]; q.ddbId = f[2]; q.name = d.userById(f[3]).name; q.content = f[4]; q.createDate = f[5];
                    d.questions.add(q);
                    break;
                }
                case "reply": {
                    Reply r = new Reply();
                    r.id = f[1]; r.name = f[3]; r.content = f[4]; r.createDate = f[5];
                    d.question(f[2]).replies.add(r);
                    break;
                }
                case "examrecord": {
                    ExamRecord e = new ExamRecord();
                    e.id = f[1]; e.userId = f[2]; e.examId = f[3]; e.score = toInt(f[4], 0); e.createDate = f[5];
                    d.examRecords.add(e);
                    break;
                }
                case "push":
                    d.pushes.add(new String[]{f[1], f[2]});
                    break;
                default:
                    throw new IOException("unknown seed line: " + line);
            }
        }
        return d;
    }

    static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long millis(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    User userById(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    User login(String username, String password) {
        for (User u : users) {
            if (u.username.equals(username) && u.password.equals(password)) {
                return u;
            }
        }
        return null;
    }

    String newSession(User u) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            b.append(String.format("%02x", random.nextInt(256)));
        }
        sessions.put(b.toString(), u.id);
        return b.toString();
    }

    /** The user of a session id, or null for none or an unknown one. */
    User sessionUser(String sid) {
        return sid == null ? null : userById(sessions.get(sid));
    }

    Question question(String id) {
        for (Question q : questions) {
            if (q.id.equals(id)) {
                return q;
            }
        }
        return null;
    }

    Person person(String id) {
        for (Person p : persons) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** The items of one list (or of one sub-menu), newest first. */
    List<Item> list(String list) {
        List<Item> out = new ArrayList<>();
        for (Item it : items.values()) {
            if (it.list.equals(list)) {
                out.add(it);
            }
        }
        out.sort((a, b) -> b.createDate.compareTo(a.createDate));
        return out;
    }

    List<Menu> subMenus(String parent) {
        List<Menu> out = new ArrayList<>();
        for (Menu m : menus) {
            if (m.parent.equals(parent == null ? "" : parent)) {
                out.add(m);
            }
        }
        return out;
    }

    static String studyKind(Item it) {
        return STUDY_KINDS.get(it.list);
    }

    // ---- daily pushes ----

    int examWeekday() {
        return toInt(settings.get("examWeekday"), 5);
    }

    int pushDays() {
        return toInt(settings.get("pushDays"), 20);
    }

    /** The exam of the week (Monday..Sunday) that holds the date. */
    Item examOfWeek(LocalDate date) {
        List<Item> exams = new ArrayList<>();
        for (Item it : items.values()) {
            if (it.list.equals("EXAM")) {
                exams.add(it);
            }
        }
        if (exams.isEmpty()) {
            return null;
        }
        long week = date.with(DayOfWeek.MONDAY).toEpochDay() / 7;
        return exams.get((int) Math.floorMod(week, (long) exams.size()));
    }

    /** Every date has a push: the week's exam on the exam weekday, else the rotation by day number. */
    Push pushOf(LocalDate date) {
        Push p = new Push();
        p.date = date;
        p.idB = "P" + date.format(DateTimeFormatter.BASIC_ISO_DATE);
        if (date.getDayOfWeek().getValue() == examWeekday()) {
            p.item = examOfWeek(date);
            p.type = "4";
        } else if (!pushes.isEmpty()) {
            String[] entry = pushes.get((int) Math.floorMod(date.toEpochDay(), (long) pushes.size()));
            p.item = items.get(entry[0]);
            p.type = entry[1];
        }
        return p.item == null ? null : p;
    }

    /** The push whose id is "P" + yyyyMMdd, or null. */
    Push pushById(String idB) {
        if (idB == null || !idB.matches("P\\d{8}")) {
            return null;
        }
        try {
            return pushOf(LocalDate.parse(idB.substring(1), DateTimeFormatter.BASIC_ISO_DATE));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The pushes of the last pushDays days up to today, newest first; exams only when asked. */
    List<Push> pushHistory(boolean withExams) {
        List<Push> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < pushDays(); i++) {
            Push p = pushOf(today.minusDays(i));
            if (p != null && (withExams || !p.type.equals("4"))) {
                out.add(p);
            }
        }
        return out;
    }

    // ---- completions ----

    Completion completion(String userId, String key) {
        for (Completion c : completions) {
            if (c.userId.equals(userId) && c.key.equals(key)) {
                return c;
            }
        }
        return null;
    }

    Completion complete(User u, String key, String title, String type, int points) {
        Completion c = new Completion();
        c.id = newId("s");
        c.userId = u.id;
        c.key = key;
        c.title = title;
        c.type = type;
        c.points = points;
        c.createDate = now();
        completions.add(c);
        return c;
    }

    int totalPoints(String userId) {
        int sum = 0;
        for (Completion c : completions) {
            if (c.userId.equals(userId)) {
                sum += c.points;
            }
        }
        return sum;
    }

    /** The user's completions, newest first. */
    List<Completion> completionsOf(String userId) {
        List<Completion> out = new ArrayList<>();
        for (Completion c : completions) {
            if (c.userId.equals(userId)) {
                out.add(0, c);
            }
        }
        return out;
    }

    List<ExamRecord> examRecordsOf(String userId) {
        List<ExamRecord> out = new ArrayList<>();
        for (ExamRecord e : examRecords) {
            if (e.userId.equals(userId)) {
                out.add(e);
            }
        }
        out.sort((a, b) -> b.createDate.compareTo(a.createDate));
        return out;
    }
}
