/*
 * Names every available reforge, each paired with a capitalized display string that getName
 * returns.
 */
package gk.specialitems.reforgeUtils;

public enum Reforge {

    GENTLE("Gentle"),
    ODD("Odd"),
    FAST("Fast"),
    FAIR("Fair"),
    EPIC("Epic"),
    SHARP("Sharp"),
    HEROIC("Heroic"),
    SPICY("Spicy"),
    LEGENDARY("Legendary"),
    CLEAN("Clean"),
    FIERCE("Fierce"),
    HEAVY("Heavy"),
    LIGHT("Light"),
    MYTHIC("Mythic"),
    PURE("Pure"),
    SMART("Smart"),
    TITANIC("Titanic"),
    WISE("Wise"),
    DEADLY("Deadly"),
    FINE("Fine"),
    GRAND("Grand"),
    HASTY("Hasty"),
    NEAT("Neat"),
    RAPID("Rapid"),
    UNREAL("Unreal"),
    AWKWARD("Awkward"),
    RICH("Rich"),
    BIZARRE("Bizarre"),
    ITCHY("Itchy"),
    OMINOUS("Ominous"),
    PLEASANT("Pleasant"),
    PRETTY("Pretty"),
    SHINY("Shiny"),
    SIMPLE("Simple"),
    STRANGE("Strange"),
    VIVID("Vivid"),
    GODLY("Godly"),
    DEMONIC("Demonic"),
    FORCEFUL("Forceful"),
    HURTFUL("Hurtful"),
    KEEN("Keen"),
    STRONG("Strong"),
    SUPERIOR("Superior"),
    UNPLEASANT("Unpleasant"),
    ZEALOUS("Zealous");

    private final String name;

    /**
     * The display name is stored as given, so its spelling and case are exactly what getName hands
     * back.
     */
    Reforge(String name) {
        this.name = name;
    }

    /**
     * Returns the display form, for example "Gentle", whereas the built-in name() returns the
     * constant "GENTLE". Both exist side by side, so callers must pick the one they mean.
     */
    public String getName() {
        return name;
    }
}
