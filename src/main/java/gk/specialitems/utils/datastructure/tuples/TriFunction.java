package gk.specialitems.utils.datastructure.tuples;

/**
 * A function of three arguments of separate types, producing one result.
 */
@FunctionalInterface
public interface TriFunction<A, B, C, R> {
    R apply(A a, B b, C c);
}
