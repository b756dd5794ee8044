/*
 * Returns, in list order, the first configured domain not in the given tried list; firstDomain is
 * the case with nothing tried. A growing tried list walks the domains in turn and ends with null.
 */
package service;

import java.util.Collections;
import java.util.List;

/**
 * Picks the server domain for the calls that RestDataDomain sends through a domain: the domains
 * are the app's setting, tried in their order.
 */
public class DomainPicker {
    /**
     * Held as passed, not copied; an empty list makes both methods return null.
     */
    private final List<String> domains;

    public DomainPicker(List<String> domains) {
        this.domains = domains;
    }

    public String firstDomain() {
        return nextDomain(Collections.emptyList());
    }

    /** The first domain not yet tried, or null when none is left. */
    public String nextDomain(List<String> triedDomains) {
        for (String domain : domains) {
            if (!triedDomains.contains(domain)) {
                return domain;
            }
        }
        return null;
    }
}
