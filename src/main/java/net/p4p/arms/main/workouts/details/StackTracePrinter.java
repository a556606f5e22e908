/*
 * Kotlin function reference to Throwable.printStackTrace, for places that expect a one-argument
 * function over a throwable. invoke casts its argument, printError rejects null and then prints
 * the stack trace, and Unit is returned.
 */
package net.p4p.arms.main.workouts.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class StackTracePrinter extends FunctionReference implements Function1 {

    public static final StackTracePrinter INSTANCE = new StackTracePrinter();

    StackTracePrinter() {
        super(1);
    }

    public final void printError(Throwable th) {
        // Throws, naming the parameter p1, when given null, before anything is printed.
        Intrinsics.checkParameterIsNotNull(th, "p1");
        th.printStackTrace();
    }

    @Override
    public final String getName() {
        return "printStackTrace";
    }

    /**
     * Owner, name and signature describe printStackTrace on Throwable to Kotlin reflection.
     */
    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Throwable.class);
    }

    @Override
    public final String getSignature() {
        return "printStackTrace()V";
    }

    @Override
    public Object invoke(Object throwable) {
        // The cast throws ClassCastException for an argument that is not a Throwable. Returning
        // Unit satisfies the Function1 contract.
        printError((Throwable) throwable);
        return Unit.INSTANCE;
    }
}
