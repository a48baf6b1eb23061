/*
 * Builds a mutable copy of another extras object by rejecting a null source and then copying every
 * entry of its map into the inherited one.
 */
package app.viewmodel.init;

import checks.NullChecks;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras creationExtras) {
        NullChecks.checkParameterNotNull("initialExtras", creationExtras);
        this.extras.putAll(creationExtras.extras);
    }
}
