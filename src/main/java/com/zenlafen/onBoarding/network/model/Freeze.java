package com.zenlafen.onBoarding.network.model;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.Parcel;

@Parcel
public class Freeze {
    public boolean frozen;
    public TimeTemplate suspended;
    ArrayList<TimeTemplate> timeTemplates;

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public TimeTemplate getSuspended() {
        return suspended;
    }

    public void setSuspended(TimeTemplate suspended) {
        this.suspended = suspended;
    }

    /**
     * @return the time templates, with a disabled custom template added if none is present.
     */
    public ArrayList<TimeTemplate> getTimeTemplates() {
        // A null list is replaced by an empty one so the custom template can always be appended.
        // The stored list itself is returned, so changes made by the caller persist.
        if (timeTemplates == null) {
            timeTemplates = new ArrayList<>();
        }
        boolean contains = false;
        Iterator<TimeTemplate> iterator = timeTemplates.iterator();
        while (iterator.hasNext()) {
            TimeTemplate next = iterator.next();
            // next.id is dereferenced, so every stored template needs a non-null id.
            if (next.id.equals(TimeTemplate.TemplateType.CUSTOM)) {
                contains = true;
                break;
            }
        }
        if (!contains) {
            TimeTemplate template = new TimeTemplate();
            template.id = TimeTemplate.TemplateType.CUSTOM;
            template.deleteAllExceptSuspend = false;
            template.name = "Custom";
            template.enable = false;
            template.schedules = new ArrayList<>();
            // This getter changes the object. The custom template is appended once, and later
            // calls find it and add nothing.
            timeTemplates.add(template);
        }
        return timeTemplates;
    }

    public void setTimeTemplates(ArrayList<TimeTemplate> timeTemplates) {
        this.timeTemplates = timeTemplates;
    }

    public TimeTemplate getFrozenTemplate() {
        // Reads the field directly, so no custom template is added here. Returns the first enabled
        // template in list order, or null when none is enabled or there is no list.
        if (timeTemplates == null) {
            return null;
        }
        for (TimeTemplate tt : timeTemplates) {
            if (tt.enable) {
                return tt;
            }
        }

        return null;
    }



}
