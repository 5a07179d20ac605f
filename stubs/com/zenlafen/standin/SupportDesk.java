package com.zenlafen.standin;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Part of the stand-in cloud (see StandInCloud): the support desk's people and requests. Test code
 * reads the requests the app filed and may answer one as an agent (answer).
 */
public class SupportDesk {

    public static class Person {
        public final long id;
        public final String name;
        public final String email;
        public final boolean agent;

        Person(long id, String name, String email, boolean agent) {
            this.id = id;
            this.name = name;
            this.email = email;
            this.agent = agent;
        }
    }

    public static class Comment {
        public final long id;
        public final Person author;
        public final String body;
        public final Date createdAt = new Date();

        Comment(long id, Person author, String body) {
            this.id = id;
            this.author = author;
            this.body = body;
        }
    }

    public static class Ticket {
        public final long id;
        public final Person requester;
        public final String subject;
        public final String description;
        public final List<String> tags = new ArrayList<>();
        public String status = "new";
        public final Date createdAt = new Date();
        public final List<Comment> comments = new ArrayList<>();

        Ticket(long id, Person requester, String subject, String description) {
            this.id = id;
            this.requester = requester;
            this.subject = subject;
            this.description = description;
        }
    }

    public final List<Person> people = new ArrayList<>();
    public final List<Ticket> tickets = new ArrayList<>();
    public final java.util.Map<String, Person> accessTokens = new java.util.HashMap<>();
    private final Object lock;
    private long lastId;

    SupportDesk(Object lock) {
        this.lock = lock;
    }

    long nextId() {
        return ++lastId;
    }

    /**
     * The person with this email, made on first sight.
     */
    Person person(String name, String email, boolean agent) {
        for (Person person : people) {
            if (person.agent == agent && email != null && email.equalsIgnoreCase(person.email)) {
                return person;
            }
        }
        Person person = new Person(nextId(), name, email, agent);
        people.add(person);
        return person;
    }

    Ticket file(Person requester, String subject, String description) {
        Ticket ticket = new Ticket(nextId(), requester, subject, description);
        ticket.comments.add(new Comment(nextId(), requester, description));
        tickets.add(ticket);
        return ticket;
    }

    /**
     * An agent's answer on a request; the request is then open.
     */
    public Comment answer(Ticket ticket, String body) {
        synchronized (lock) {
            Comment comment = new Comment(nextId(), person("Support", "support@support.example", true), body);
            ticket.comments.add(comment);
            ticket.status = "open";
            return comment;
        }
    }
}
