/*
 * Registers a PlaceholderAPI expansion with a fixed identifier, author and version. Because
 * canRegister returns true unconditionally, this class itself never refuses registration.
 */
package gk.specialitems.placeholderapi;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

public class PlaceholderRegister extends PlaceholderExpansion {

    @Override
    public boolean canRegister() {
        return true;
    }

    @Override
    public String getAuthor() {
        return "ItemSmith";
    }

    @Override
    public String getIdentifier() {
        // The identifier is the prefix PlaceholderAPI matches in placeholder text, so changing it
        // changes which placeholders reach this expansion.
        return "auctionmaster";
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }
}
