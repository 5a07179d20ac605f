/*
 * Describes a person profile with a nickname, image id and device assignments. mockPerson supplies
 * two sample entries.
 */
package com.zenlafen.onBoarding.network.model;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Person
{
    public String id;
    public String nickname;
    public String imageId;
    public List<String> assignedDevices;
    public String primaryDevice;

    /**
     * These are the values mockPerson places in imageId.
     */
    public static final String PROFILE_MAN = "PROFILE_MAN";
    public static final String PROFILE_WOMAN = "PROFILE_WOMAN";

    /**
     * Builds a new list on each call with two people, ids "000" and "001". Their assignedDevices
     * and primaryDevice are left null.
     */
    public static ArrayList<Person> mockPerson()
    {
        ArrayList<Person> people = new ArrayList<>();

        Person p = new Person();
        p.id = "000";
        p.nickname = "Jack";
        p.imageId = PROFILE_MAN;
        people.add(p);

        p = new Person();
        p.id = "001";
        p.nickname = "Tim";
        p.imageId = PROFILE_MAN;
        people.add(p);

        return people;
    }
}
