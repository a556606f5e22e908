/*
 * Presents one workout's details and takes it to the player, either loading a stored workout for a
 * positive id or, for id -1, generating one from the bundle's intensity, calories, muscles and
 * duration. initDisposables must run first: it resolves the lazy bundle, sets the id and the P4P
 * schedule, and starts the load or the generation. Generation builds a '>'-joined string of
 * 'e:id|mode:count' tokens, wraps it in a UserWorkout with id -1 and converts it to a Workout for
 * the view, while refreshView fills exerciseItems for the list getters. Before playing,
 * loadMissingFiles collects missing file URLs. The presenter then drives a download dialog and a
 * DownloadManager through its listener callbacks and opens the player once every file is in.
 */
package net.p4p.arms.main.workouts.details

import android.content.Intent
import android.os.Bundle
import android.util.Log
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedList
import java.util.Locale
import java.util.Random
import app.workout.CountingMode
import app.workout.Workout as Exercise
import workout.Schedule
import workout.Workout
import net.p4p.arms.base.widgets.dialogs.ChooseDialog
import net.p4p.arms.base.widgets.dialogs.ConfirmAnimationDialog
import net.p4p.arms.core.DisposablePresenter
import net.p4p.arms.core.Flavor
import net.p4p.arms.engine.data.providers.WorkoutConverter
import net.p4p.arms.engine.firebase.models.workout.UserWorkout
import net.p4p.arms.engine.firebase.models.workout.WorkoutType
import net.p4p.arms.media.BlockWorkout
import net.p4p.arms.util.ConnectionUtils
import net.p4p.arms.util.ErrorLogger
import net.p4p.arms.util.PlayServicesUtils
import net.p4p.arms.util.RandomProvider
import net.p4p.arms.util.WorkoutListUtils
import net.p4p.arms.util.WorkoutCalculator
import net.p4p.arms.downloader.DownloadManager
import net.p4p.arms.downloader.DownloadListener
import net.p4p.arms.main.exercises.ExerciseDialog
import net.p4p.arms.main.workouts.details.dialog.DownloadDialog
import net.p4p.arms.main.workouts.details.dialog.DownloadDialogListener
import net.p4p.arms.main.workouts.details.tablet.WorkoutDetailsTabletView
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.MuscleType
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.WorkoutLevel
import net.p4p.seven.R

/**
 * Acts as its own download listener and download dialog listener, so the DownloadManager built
 * with this reports progress, errors and completion here, and the dialog's play and pause reach
 * setPlaying.
 */
class WorkoutDetailsPresenter(view: WorkoutDetailsView) : DisposablePresenter<WorkoutDetailsView>(view), DownloadListener, DownloadDialogListener {

    /**
     * Filled only by refreshView; getExerciseListFor and getExerciseList throw
     * UninitializedPropertyAccessException if called before it.
     */
    private lateinit var exerciseItems: MutableList<BlockWorkout>
    /**
     * The generated workout on the -1 path; buildWorkoutAndShow converts it and openPlayer passes
     * it on as a parcelable.
     */
    private var userWorkout: UserWorkout? = null
    var workout: Workout? = null
    /**
     * Set to P4P in initDisposables and replaceable through the companion; CUSTOM and
     * CUSTOM_MONDAY add a trailing null to the exercise lists.
     */
    private var workoutType: Schedule? = null
    /**
     * Read from the bundle, 0 when absent: above 0 loads a stored workout, -1 generates one, and
     * anything else shows an empty workout on tablets.
     */
    private var workoutID: Long = 0
    /**
     * Set by loadMissingFiles; its size is the dialog's file count and the final progress value.
     */
    private var missingFileUrls: List<String> = ArrayList()
    private var downloadDialog: DownloadDialog? = null
    private var exercise: ExerciseDialog? = null

    /**
     * A var because onDownloadError swaps in a new manager after clearing the old one's listener.
     */
    private var downloadHelper = DownloadManager(this)
    /**
     * Resolved once, on first use. Tablets read the fragment's arguments; the elvis applies only
     * to the phone branch, which prefers the nested key_bundle and falls back to the whole extras.
     * With no extras an empty Bundle is used, so lookups return their defaults.
     */
    private val bundle: Bundle by lazy {
        val extras = if (context?.isTablet() == true) (view as WorkoutDetailsTabletView).fragment.arguments else context?.intent?.extras?.getBundle("key_bundle") ?: context?.intent?.extras
        extras ?: Bundle()
    }

    /**
     * The sets are recomputed before the view is told, so list getters called while it redraws see
     * the new sets.
     */
    private fun refreshView(isPlaying: Boolean) {
        exerciseItems = WorkoutCalculator.getSets(workout)
        view?.showWorkout(workout, workoutType, isPlaying)
    }

    /**
     * The -1 path hands over the whole generated workout and closes this screen; a stored workout
     * goes by id and this screen stays open.
     */
    private fun openPlayer() {
        val intent = Intent().setClassName(context, "net.p4p.arms.main.workouts.details.player.PlayerActivity")
        if (workoutID == -1L) {
            intent.putExtra("key_workout_parcelable", userWorkout)

            // getBoolean gives false for a missing key, so wizard logging happens unless the flag
            // is set.
            if (!bundle.getBoolean("key_workout_index")) {
                PlayServicesUtils.logWizardWorkout()
            }

            val context = context
            if (context != null) {
                if (context.isTablet()) {
                    context.startActivity(intent)
                    (view as WorkoutDetailsTabletView).fragment.close()
                } else {
                    context.startActivity(intent)
                    context.finish()
                }
            }
        } else {
            intent.putExtra("key_workout_id", workout?.wid)
            context!!.startActivity(intent)
        }
    }

    /**
     * Sized from missingFileUrls, so loadMissingFiles must have run first.
     */
    private fun showDownloadDialog() {
        downloadDialog = DownloadDialog(context!!, this, missingFileUrls.size)
        downloadDialog?.show()
    }

    /**
     * The dialog is updated only if one was created; downloading starts either way, with the whole
     * missing list.
     */
    private fun startDownloading() {
        if (downloadDialog != null) {
            downloadDialog?.setFilesCount(missingFileUrls.size)
            downloadDialog?.setProgressBarVisibility(true)
        }
        downloadHelper.downloadAll(missingFileUrls)
    }

    /**
     * An intensity selects calorie-based building under the BURN flavor and the muscle-based
     * stream otherwise. Without one, the personal workout stored under "-1" is removed and the
     * screen closes.
     */
    private fun loadFromBundle() {
        val level = bundle.getSerializable("key_intensity") as? WorkoutLevel
        if (level != null) {
            if (Flavor.BURN.isCurrentFlavor) {
                generateFromIntensity(level, bundle.getInt("key_calories"))
            } else {
                subscribeExercises(
                        bundle.getSerializable("key_muscles") as Set<MuscleType>,
                        level,
                        bundle.getInt("key_duration"))
            }

        } else {
            val context = context
            if (context != null) {
                context.personalWorkouts.removeValue("-1", null)
            }

            val context1 = context
            if (context1 != null) {
                if (context1.isTablet()) {
                    (view as WorkoutDetailsTabletView).fragment.close()
                } else {
                    context1.finish()
                }
            }
        }
    }

    /**
     * The key_workout_index flag doubles as the playing state passed to the view.
     */
    private fun buildWorkoutAndShow() {
        workout = WorkoutConverter(context).convert(userWorkout)
        refreshView(bundle.getBoolean("key_workout_index"))
        view!!.onWorkoutGenerated(workout)
    }

    private fun ensureDownloaded() {
        if (ConnectionUtils.isNetworkConnected()) {
            showDownloadDialog()
        } else {
            context!!.showNoInternetDialog(WorkoutDetailsRetryListener(this))
        }
    }

    /**
     * The token uses exercise id 0 in seconds mode; the returned length feeds buildSequence's
     * running total.
     */
    private fun appendRest(builder: StringBuilder, intensity: WorkoutLevel): Int {
        val restTime = intensity.randomRest
        builder.append(String.format("e:%s|%s:%d>", "0", CountingMode.SECONDS.countingName, restTime))
        return restTime
    }

    /**
     * Draws one exercise from a group, appends its token and returns its id, which steers the next
     * draw, and its seconds for the total. In seconds mode the count is the drawn duration itself.
     */
    private fun appendExercise(exercises: List<Exercise>, builder: StringBuilder, previousExercise: String, intensity: WorkoutLevel): Pair<String, Int> {
        val exercise = exercises[Random(System.nanoTime()).nextInt(exercises.size)]
        // Picks again until the exercise differs from the one just appended; previousExercise
        // carries over between muscle groups too. A group with no other exercise repeats it.
        if (exercise.eid == previousExercise && exercises.any { it.eid != previousExercise }) {
            return appendExercise(exercises, builder, previousExercise, intensity)
        } else {
            var duration = intensity.randomDuration
            var reps = duration
            if (exercise.countingMode == CountingMode.REPS) {
                // The loop's microseconds in whole seconds, at least one.
                val repDuration = (WorkoutListUtils.getWorkoutDuration(exercise, 0L) / 1000000L).toInt().coerceAtLeast(1)
                // Example: a 30-second draw with a 4-second loop gives 7 reps, raised to 8, while
                // 30 still counts. A 10-second draw with a 3-second loop gives 3, then 4, then 5
                // with duration 15.
                reps = duration / repDuration

                // only even and round reps counts are allowed
                if (reps % 2 != 0 && reps % 5 != 0) {
                    reps++
                }
                if (reps < 5) {
                    reps = 5
                    duration = repDuration * 5
                }
            }

            // eid is parsed with toInt here, so it must hold a whole number.
            builder.append(String.format("e:%s|%s:%d>", exercise.eid.toInt(), exercise.countingMode.countingName, reps))
            return Pair(exercise.eid, duration)
        }
    }

    /**
     * Takes one exercise per group per pass, in map order, until the total is within 15 seconds of
     * expectedDuration. Each exercise resets lastRestIndex and each rest sets it, so afterwards it
     * tells whether a rest came last.
     */
    private fun buildSequence(expectedDuration: Int, intensity: WorkoutLevel, grouped: Map<MuscleType, List<Exercise>>): String {
        val builder = StringBuilder()
        var lastRestIndex = 0
        var previousExercise = ""
        var summaryDuration = 0

        var lastExerciseIndex = 0

        // With 300 the loop stops once the total reaches 285, though the last item may overshoot.
        // The trim below needs one token, so expectedDuration must exceed 15 and grouped must hold
        // a group.
        while (expectedDuration - 15 > summaryDuration) {
            for (entries in grouped.entries) {
                // rest after exercise
                if (expectedDuration - 15 > summaryDuration && lastExerciseIndex != 0 && lastExerciseIndex % intensity.restIndex == 0) {
                    lastExerciseIndex++
                    summaryDuration += appendRest(builder, intensity)
                    lastRestIndex = lastExerciseIndex
                }

                if (expectedDuration - 15 > summaryDuration) {
                    val res = appendExercise(entries.value, builder, previousExercise, intensity)
                    previousExercise = res.first
                    summaryDuration += res.second
                    lastExerciseIndex++
                    lastRestIndex = 0
                }
            }
        }

        // remove last delimiter
        builder.setLength(builder.length - 1)
        // Non-zero only when a rest followed the last exercise; cutting at the last '>' drops that
        // rest token.
        if (lastRestIndex != 0) {
            builder.setLength(builder.lastIndexOf(">"))
        }

        return builder.toString()
    }

    /**
     * An exercise joins every selected muscle whose category id equals one of its tag ids, so it
     * can sit in several groups, and exercises matching none are dropped. Unmatched muscles keep
     * an empty list. As a HashMap, the result gives buildSequence no set group order.
     */
    private fun groupExercisesByMuscle(musclesList: Set<MuscleType>, unfilteredExercises: List<Exercise>): Map<MuscleType, MutableList<Exercise>> {
        val grouped = HashMap<MuscleType, MutableList<Exercise>>()
        for (muscle in musclesList) {
            grouped[muscle] = ArrayList()
        }

        if (unfilteredExercises.isEmpty()) {
            return grouped
        }

        for (muscle in musclesList) {
            grouped[muscle] = ArrayList()
        }

        for (exercise in unfilteredExercises) {
            for (exerciseCategory in exercise.tags) {
                for (muscle in musclesList) {
                    if (muscle.muscleCategoryId == exerciseCategory.eid) {
                        grouped[muscle]?.add(exercise)
                    }
                }
            }
        }
        return grouped
    }

    /**
     * Works on a copy, so exerciseItems stays unchanged; null entries go at the head for the -1
     * workout and at the tail for custom schedules.
     */
    fun getExerciseListFor(workoutId: Long): List<BlockWorkout?> {
        val exercises = LinkedList<BlockWorkout?>(exerciseItems)
        if (workoutId == -1L) {
            exercises.add(0, null)
        }

        if (workoutType === Schedule.CUSTOM || workoutType === Schedule.CUSTOM_MONDAY) {
            exercises.add(null)
        }
        return exercises
    }

    /**
     * Same as getExerciseListFor, except the head null is always added.
     */
    fun getExerciseList(): List<BlockWorkout?> {
        val exercises = LinkedList<BlockWorkout?>(exerciseItems)
        exercises.add(0, null)

        if (workoutType === Schedule.CUSTOM || workoutType === Schedule.CUSTOM_MONDAY) {
            exercises.add(null)
        }
        return exercises
    }

    /**
     * Groups each emitted exercise list per muscle and hands it to the consumer with duration and
     * intensity; errors only print their stack trace. The subscription joins the presenter's
     * disposables.
     */
    private fun subscribeExercises(musclesList: Set<MuscleType>, intensity: WorkoutLevel, expectedDuration: Int) {
        val disposable = getExercisesObservable(musclesList)
                .map(WorkoutGroupMapper(this, musclesList) as io.reactivex.functions.Function<List<Exercise>, Map<MuscleType, List<Exercise>>>)
                .subscribe(WorkoutGroupConsumer(this, expectedDuration, intensity), Throwable::printStackTrace)
        addDisposables(disposable)
    }

    private fun generateFromIntensity(intensity: WorkoutLevel, calories: Int) {
        val builder = buildStructure(intensity, calories)

        userWorkout = createWorkout(builder)
        buildWorkoutAndShow()
    }

    /**
     * Adds 'e:id|s:seconds' tokens until estimated calories reach the target, rests counting half
     * their estimate. Strength, rest and cardio seconds are 20, 20 and 25/30/35 by default, 30, 10
     * and 40/45/50 for INTERMEDIATE, 40, 0 and 40/50/60 for ADVANCED.
     */
    private fun buildStructure(intensity: WorkoutLevel, calories: Int): String {
        val cardio = WorkoutListUtils.findWorkoutsWithEid(5)
        val target = WorkoutListUtils.findWorkoutsByDifficulty(intensity.toDifficulty())

        val structure = ArrayList<String>()
        var consumed = 0f
        var rest = 0
        var lastRest = 0
        var cardioCount = 0

        var strengthDuration = 20
        var restDuration = 20
        var cardioDuration = intArrayOf(25, 30, 35)

        when (intensity) {
            WorkoutLevel.INTERMEDIATE -> {
                strengthDuration = 30
                restDuration = 10
                cardioDuration = intArrayOf(40, 45, 50)
            }

            WorkoutLevel.ADVANCED -> {
                strengthDuration = 40
                restDuration = 0
                cardioDuration = intArrayOf(40, 50, 60)
            }

            else -> {
            }
        }

        // rest counts slots and lastRest holds the last rest's slot. Below ordinal 2 the slots run
        // cardio, rest, cardio, rest, strength, rest, then repeat two cardio per strength;
        // otherwise slots 1 and 2 stay empty, and five cardio alternate with one strength.
        while (consumed < calories) {
            // the second slot and every second slot after a rest are reserved for rest; a rest
            // taken back from the second slot leaves it to an exercise
            if ((rest != 1 || lastRest == 1) && rest - lastRest != 2) {
                // cardioCount counts cardio and, below ordinal 2, rests too; a strength exercise
                // resets it.
                if (cardioCount != 5 && (rest >= 5 || cardioCount != 4)) {
                    val nextInt = RandomProvider.random.nextInt(cardio.size)
                    val nextDuration = RandomProvider.random.nextInt(cardioDuration.size)

                    val duration = cardioDuration[nextDuration]

                    val add = String.format(Locale.ENGLISH, "e:%s|s:%d", cardio[nextInt].eid, duration)

                    consumed += WorkoutCalculator.estimateCalories(context, duration).toFloat()
                    structure.add(add)

                    cardioCount++
                } else {
                    val add = String.format(Locale.ENGLISH, "e:%s|s:%d", target[RandomProvider.random.nextInt(target.size)].eid, strengthDuration)
                    structure.add(add)
                    consumed += WorkoutCalculator.estimateCalories(context, strengthDuration).toFloat()
                    cardioCount = 0
                }
            } else if (intensity.ordinal < 2) {
                val add = String.format(Locale.ENGLISH, "e:0|s:%d", restDuration)
                // Every earlier slot added one entry, so index rest is the end of the list.
                structure.add(rest, add)
                consumed += WorkoutCalculator.estimateCalories(context, restDuration).toFloat() / 2.0f

                cardioCount++

                lastRest = rest
            }

            // On reaching the target in lastRest's slot, the last entry is dropped, half a rest's
            // calories are taken back and the counter is held, so the next pass reuses that slot.
            if (lastRest == rest && consumed >= calories) {
                structure.removeAt(structure.size - 1)
                consumed -= WorkoutCalculator.estimateCalories(context, restDuration).toFloat() / 2.0f
                rest--
                if (intensity.ordinal < 2)
                    cardioCount--
            }

            rest++
        }

        return structure.joinToString(">")
    }

    /**
     * Maps each summary emission through published-entry selection, list conversion,
     * WorkoutMapper, ExerciseListFlattener and MuscleFilter, in that order.
     */
    private fun getExercisesObservable(musclesList: Set<MuscleType>): Observable<List<Exercise>> {
        return WorkoutCalculator.observeSummaries(context)
                .map(WorkoutListUtils::getPublishedEntries)
                .map(WorkoutCalculator::toWorkoutList)
                .map(WorkoutMapper(this))
                .map(ExerciseListFlattener)
                .map(MuscleFilter(musclesList))
    }

    /**
     * The id -1 matches the workoutID that selects the generated-workout paths.
     */
    private fun createWorkout(structure: String): UserWorkout {
        val workout = UserWorkout()
        workout.setUserWorkoutId(-1)
        workout.structure = structure
        workout.setType(WorkoutType.DEFAULT_WORKOUT)
        workout.title = "Wizard Workout"
        workout.description = ""
        workout.created_timestamp = System.currentTimeMillis()
        return workout
    }

    /**
     * With nothing missing the player opens at once; otherwise the connection check and download
     * flow run first.
     */
    fun loadMissingFiles() {
        missingFileUrls = WorkoutCalculator.collectEquipment(workout, true)

        if (missingFileUrls.isEmpty()) {
            openPlayer()
        } else {
            ensureDownloaded()
        }
    }

    /**
     * Called by the download dialog; resuming calls downloadAll again with the full missing list.
     */
    override fun setPlaying(isPlay: Boolean) {
        if (isPlay) startDownloading() else downloadHelper.pause()
    }

    /**
     * The stored-workout fetch joins the given composite, while the -1 path runs at once.
     */
    override fun initDisposables(compositeDisposable: CompositeDisposable) {
        workoutType = Schedule.P4P
        workoutID = bundle.getLong("key_workout_id")
        ErrorLogger.setWorkoutId(workoutID)

        when {
            workoutID > 0 -> {
                compositeDisposable.add(context.workoutFilter.fetchWorkout(workoutID)
                        .subscribe(WorkoutLoadSubscriber(this), StackTraceLogger.INSTANCE))
            }

            workoutID == -1L -> {
                loadFromBundle()
            }

            else -> {
                if (context!!.isTablet()) {
                    (view as WorkoutDetailsTabletView).showEmptyWorkout()
                }
            }
        }
    }

    override fun onFileReady(progress: Int, path: String) {
        downloadDialog?.setProgress(progress)
    }

    override fun onDownloadError(e: Throwable) {
        e.printStackTrace()
        Log.e(TAG, "onError: ", e)
        // The first failed file stops the batch, whose later events are dropped, and ends in the
        // error dialog; its retry asks again and downloads with a new manager.
        downloadHelper.pause()
        downloadHelper.clearListener()
        downloadHelper = DownloadManager(this)
        downloadDialog?.dismiss()
        context?.showNoInternetDialog(WorkoutDetailsRetryListener(this))
    }

    /**
     * Forces the bar to the full count before the dialog closes, then opens the player.
     */
    override fun onAllComplete() {
        downloadDialog?.setProgress(missingFileUrls.size)
        val context = context
        // The dialog is dismissed before the player opens, which may finish the activity.
        if (context != null && !context.isFinishing) {
            downloadDialog?.dismiss()
        }
        openPlayer()
    }

    /**
     * all is handed to the remove listener together with the dialog.
     */
    fun showDeleteDialog(all: Boolean) {
        val dialog = ChooseDialog(context!!)
        dialog.setTitle(R.string.workout_delete_choose_dialog_title)
        dialog.setContent(R.string.workout_delete_choose_dialog_message)
        dialog.setButtons(R.string.button_yes, R.string.button_no)
        dialog.setOnConfirmClickListener(WorkoutRemoveClickListener(this, all, dialog))
        dialog.show()
    }

    /**
     * Regenerates with fresh random picks from the same bundle values, then shows the animation
     * dialog while the activity is open.
     */
    fun onRegenerateClick() {
        loadFromBundle()
        val dialog = ConfirmAnimationDialog(context!!)
        if (!context!!.isFinishing) {
            dialog.show()
        }
    }

    /**
     * JvmStatic bridges give code outside the class static access to these private members and
     * fields.
     */
    companion object {
        @JvmStatic fun createWorkout(p: WorkoutDetailsPresenter, structure: String) = p.createWorkout(structure)
        @JvmStatic fun setWorkoutType(p: WorkoutDetailsPresenter, schedule: Schedule?) { p.workoutType = schedule }
        @JvmStatic fun refreshView(p: WorkoutDetailsPresenter, isPlaying: Boolean) = p.refreshView(isPlaying)
        @JvmStatic fun getBundle(p: WorkoutDetailsPresenter) = p.bundle
        @JvmStatic fun buildSequence(p: WorkoutDetailsPresenter, duration: Int, level: WorkoutLevel, grouped: Map<MuscleType, List<Exercise>>) = p.buildSequence(duration, level, grouped)
        @JvmStatic fun setUserWorkout(p: WorkoutDetailsPresenter, workout: UserWorkout?) { p.userWorkout = workout }
        @JvmStatic fun buildWorkoutAndShow(p: WorkoutDetailsPresenter) = p.buildWorkoutAndShow()
        @JvmStatic fun groupExercisesByMuscle(p: WorkoutDetailsPresenter, muscles: Set<MuscleType>, exercises: List<Exercise>) = p.groupExercisesByMuscle(muscles, exercises)
        @JvmStatic fun ensureDownloaded(p: WorkoutDetailsPresenter) = p.ensureDownloaded()
    }
}
